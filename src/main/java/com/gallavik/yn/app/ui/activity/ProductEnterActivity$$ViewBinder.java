/*
 * Fills the four view fields of ProductEnterActivity from a view source and returns an unbinder
 * that sets them back to null. bind finds each required view by id and casts it to the field's
 * type, with the quoted field name passed along with each lookup. The unbinder keeps the target
 * until its first unbind and throws on any later call.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class ProductEnterActivity$$ViewBinder<T extends com.gallavik.yn.app.ui.activity.ProductEnterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the protected createUnbinder, so a subclass can supply its own
    // InnerUnbinder subtype.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_area_city, "field 'citytv'");
    target.citytv = finder.castView(view, R.id.tv_area_city, "field 'citytv'");
    view = finder.findRequiredView(source, R.id.tv_product_type, "field 'producttv'");
    target.producttv = finder.castView(view, R.id.tv_product_type, "field 'producttv'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationtv'");
    target.locationtv = finder.castView(view, R.id.tv_location, "field 'locationtv'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchet'");
    target.searchet = finder.castView(view, R.id.et_search, "field 'searchet'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.gallavik.yn.app.ui.activity.ProductEnterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Hook that a subclass can override; it runs before the outer unbind drops the target.
     */
    protected void unbind(T target) {
      target.citytv = null;
      target.producttv = null;
      target.locationtv = null;
      target.searchet = null;
    }
  }
}
