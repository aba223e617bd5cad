/*
 * Binds WelcomeActivity's pager and its three dot views from a view source, and returns an
 * Unbinder that later sets those fields back to null. The pager lookup is required, while the dots
 * are looked up as optional and stored together as one list.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when vp_welcome is absent. The dots below use findOptionalView, so a
    // missing dot does not stop binding.
    view = finder.findRequiredView(source, R.id.vp_welcome, "field 'welcomepg'");
    target.welcomepg = finder.castView(view, R.id.vp_welcome, "field 'welcomepg'");
    target.dotViews = Utils.listOf(
        finder.<View>findOptionalView(source, R.id.view_dot1, "field 'dotViews'"), 
        finder.<View>findOptionalView(source, R.id.view_dot2, "field 'dotViews'"), 
        finder.<View>findOptionalView(source, R.id.view_dot3, "field 'dotViews'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WelcomeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once, because target is set to null after the first call and any
      // later call throws.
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
