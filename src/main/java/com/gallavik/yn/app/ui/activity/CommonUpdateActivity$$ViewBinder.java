/*
 * Generated-style binder that finds the two views CommonUpdateActivity needs by resource id and
 * stores them in its annotated fields, then returns an unbinder that later clears them. bind and
 * the unbinder share one target reference, so fields are set in bind and nulled exactly once by
 * unbind.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class CommonUpdateActivity$$ViewBinder<T extends CommonUpdateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it holds the target even if a later required
    // view is missing and findRequiredView throws.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_update_content, "field 'updateContentet'");
    target.updateContentet = finder.castView(view, R.id.et_update_content, "field 'updateContentet'");
    view = finder.findRequiredView(source, R.id.tv_update_notice, "field 'noticetv'");
    target.noticetv = finder.castView(view, R.id.tv_update_notice, "field 'noticetv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CommonUpdateActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so clearing happens once per
      // bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the two fields set in bind are nulled here; a new bound field must be added to both
     * places.
     */
    protected void unbind(T target) {
      target.updateContentet = null;
      target.noticetv = null;
    }
  }
}
