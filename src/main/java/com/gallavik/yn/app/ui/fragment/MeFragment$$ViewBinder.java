/*
 * Binds seven view fields of a MeFragment to views found by resource id in the given source, and
 * returns an unbinder that clears them again. bind looks up each required view, casts it to the
 * field's declared type and assigns it. The finder reports the quoted field description when a
 * view is absent or has the wrong type. The returned unbinder holds the target until its single
 * allowed unbind call.
 */
package com.gallavik.yn.app.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class MeFragment$$ViewBinder<T extends com.gallavik.yn.app.ui.fragment.MeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it already holds the target; if a lookup
    // throws, no unbinder is returned at all.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair works the same way: findRequiredView fails with the quoted field name when the id
    // is missing from the source, and castView checks the view against the field's type before
    // assignment.
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationtv'");
    target.locationtv = (TextView) finder.castView(view, R.id.tv_location, "field 'locationtv'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'teltv'");
    target.teltv = (TextView) finder.castView(view, R.id.tv_tel, "field 'teltv'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'usernametv'");
    target.usernametv = (TextView) finder.castView(view, R.id.tv_username, "field 'usernametv'");
    view = finder.findRequiredView(source, R.id.layout_share_ewm, "field 'sharelayout'");
    target.sharelayout = (LinearLayout) finder.castView(view, R.id.layout_share_ewm, "field 'sharelayout'");
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'versiontv'");
    target.versiontv = (TextView) finder.castView(view, R.id.tv_version_name, "field 'versiontv'");
    view = finder.findRequiredView(source, R.id.layout_me_apply_messager, "field 'applymsglayout'");
    target.applymsglayout = (RelativeLayout) finder.castView(view, R.id.layout_me_apply_messager, "field 'applymsglayout'");
    view = finder.findRequiredView(source, R.id.layout_me_personal_data, "field 'persondatalayout'");
    target.persondatalayout = (RelativeLayout) finder.castView(view, R.id.layout_me_personal_data, "field 'persondatalayout'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return an InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.gallavik.yn.app.ui.fragment.MeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the seven fields that bind assigned; adding a binding above needs a matching
     * line here.
     */
    protected void unbind(T target) {
      target.locationtv = null;
      target.teltv = null;
      target.usernametv = null;
      target.sharelayout = null;
      target.versiontv = null;
      target.applymsglayout = null;
      target.persondatalayout = null;
    }
  }
}
