/*
 * Binds the welcome screen's ViewPager, which must exist, and up to three optional dot views into
 * a SetWelcomeActivity, then returns an unbinder that clears both fields once. The dot ids are
 * looked up with findOptionalView, so a layout may leave some of them out without failing.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class SetWelcomeActivity$$ViewBinder<T extends SetWelcomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.vp_welcome, "field 'welcomepg'");
    target.welcomepg = finder.castView(view, R.id.vp_welcome, "field 'welcomepg'");
    // Utils.listOf drops the null entries, so the list holds only the dots found; with view_dot1
    // and view_dot2 present and view_dot3 absent its size is 2, and that size becomes the page
    // count.
    target.dotViews = Utils.listOf(
        (View) finder.findOptionalView(source, R.id.view_dot1, "field 'dotViews'"),
        (View) finder.findOptionalView(source, R.id.view_dot2, "field 'dotViews'"),
        (View) finder.findOptionalView(source, R.id.view_dot3, "field 'dotViews'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SetWelcomeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeated unbind, because target was set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.welcomepg = null;
      target.dotViews = null;
    }
  }
}
