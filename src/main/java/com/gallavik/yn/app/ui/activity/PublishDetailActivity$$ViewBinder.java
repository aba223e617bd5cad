/*
 * Looks up ten views in the activity's layout by resource ID and assigns each to the matching
 * field of the activity, then returns an unbinder that later sets those same fields back to null.
 * bind creates the unbinder first, fills the fields, and hands the unbinder back. The unbinder
 * works once, after which it drops its reference to the activity.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;
import com.zyl.widget.banner.ConvenientBanner;

public class PublishDetailActivity$$ViewBinder<T extends PublishDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when the ID is absent from source, and the
    // quoted field description is what its failure message names.
    view = finder.findRequiredView(source, R.id.convenientbanner, "field 'convenientBanner'");
    // castView converts the found view to the field's declared type, here the banner widget, using
    // the same ID and description for any error.
    target.convenientBanner = finder.castView(view, R.id.convenientbanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'productNametv'");
    target.productNametv = finder.castView(view, R.id.tv_product_name, "field 'productNametv'");
    view = finder.findRequiredView(source, R.id.tv_product_type, "field 'productTypetv'");
    target.productTypetv = finder.castView(view, R.id.tv_product_type, "field 'productTypetv'");
    view = finder.findRequiredView(source, R.id.tv_product_detail, "field 'productDetailtv'");
    target.productDetailtv = finder.castView(view, R.id.tv_product_detail, "field 'productDetailtv'");
    view = finder.findRequiredView(source, R.id.tv_product_area, "field 'productArealtv'");
    target.productArealtv = finder.castView(view, R.id.tv_product_area, "field 'productArealtv'");
    view = finder.findRequiredView(source, R.id.tv_product_number, "field 'productNumbertv'");
    target.productNumbertv = finder.castView(view, R.id.tv_product_number, "field 'productNumbertv'");
    view = finder.findRequiredView(source, R.id.tv_contract_person, "field 'contractPersontv'");
    target.contractPersontv = finder.castView(view, R.id.tv_contract_person, "field 'contractPersontv'");
    view = finder.findRequiredView(source, R.id.tv_o2o, "field 'o2otv'");
    target.o2otv = finder.castView(view, R.id.tv_o2o, "field 'o2otv'");
    view = finder.findRequiredView(source, R.id.tv_product_date, "field 'datetv'");
    target.datetv = finder.castView(view, R.id.tv_product_date, "field 'datetv'");
    view = finder.findRequiredView(source, R.id.tv_contract_tel, "field 'contractTeltv'");
    target.contractTeltv = finder.castView(view, R.id.tv_contract_tel, "field 'contractTeltv'");
    return unbinder;
  }

  /**
   * Kept protected and separate so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PublishDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and marks this unbinder as used.
      target = null;
    }

    /**
     * Clears exactly the ten fields that bind assigned, in the same order; a subclass may override
     * this to clear more.
     */
    protected void unbind(T target) {
      target.convenientBanner = null;
      target.productNametv = null;
      target.productTypetv = null;
      target.productDetailtv = null;
      target.productArealtv = null;
      target.productNumbertv = null;
      target.contractPersontv = null;
      target.o2otv = null;
      target.datetv = null;
      target.contractTeltv = null;
    }
  }
}
