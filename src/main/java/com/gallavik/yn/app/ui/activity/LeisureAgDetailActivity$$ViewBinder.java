/*
 * Binds the detail activity's image and text fields from a source view and returns an unbinder
 * that later clears them. bind looks up each id as a required view, casts it to the field's type
 * and assigns it, and InnerUnbinder keeps the target until unbind nulls both fields.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class LeisureAgDetailActivity$$ViewBinder<T extends LeisureAgDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted field description if the id is absent, so the source
    // must contain both ids.
    view = finder.findRequiredView(source, R.id.img_leisure_ag, "field 'leisureImg'");
    target.leisureImg = finder.castView(view, R.id.img_leisure_ag, "field 'leisureImg'");
    view = finder.findRequiredView(source, R.id.tv_leisure_ag_content, "field 'leisurecontent'");
    target.leisurecontent = finder.castView(view, R.id.tv_leisure_ag_content, "field 'leisurecontent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LeisureAgDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.leisureImg = null;
      target.leisurecontent = null;
    }
  }
}
