/*
 * Looks up the tab layout and the ViewPager of a MyLookForObjectActivity and stores them in its
 * package-visible fields. It returns an unbinder that later sets both fields to null. Each lookup
 * passes the field's name, which is used in the error raised when a required view is missing or
 * has the wrong type.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class MyLookForObjectActivity$$ViewBinder<T extends MyLookForObjectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tab_look_object, "field 'tabLayout'");
    target.tabLayout = finder.<TabLayout>castView(view, R.id.tab_look_object, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp_look_object_monitor, "field 'vpObject'");
    target.vpObject = finder.<ViewPager>castView(view, R.id.vp_look_object_monitor, "field 'vpObject'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply an unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyLookForObjectActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call clears target, so a second call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tabLayout = null;
      target.vpObject = null;
    }
  }
}
