/*
 * Binds three views of an AgdoctorFragment by id and clears them again. bind looks up each
 * required view through the Finder, casts it where the field type needs it, and stores it on the
 * target. The returned unbinder keeps the target until unbind nulls the same three fields.
 */
package com.gallavik.yn.app.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class AgdoctorFragment$$ViewBinder<T extends AgdoctorFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps this target for the later unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.left_layout, "field 'leftlayout'");
    target.leftlayout = finder.castView(view, R.id.left_layout, "field 'leftlayout'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'statusView'");
    target.statusView = view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchet'");
    target.searchet = finder.castView(view, R.id.et_search, "field 'searchet'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AgdoctorFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.leftlayout = null;
      target.statusView = null;
      target.searchet = null;
    }
  }
}
