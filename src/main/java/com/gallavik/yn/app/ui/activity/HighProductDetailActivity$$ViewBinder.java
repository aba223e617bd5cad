/*
 * Copies each annotated view from the inflated layout into the matching field of a
 * HighProductDetailActivity, and returns an unbinder that later clears those same fields. bind
 * looks up twelve views by resource id, casts each one to its field's type and assigns it. The
 * InnerUnbinder it creates first keeps the target, so unbind can null the same twelve fields. The
 * views must already exist in source when bind runs, and each bind allows one unbind.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.allenex.view.RefreshRecyclerView;

import com.gallavik.yn.app.R;

public class HighProductDetailActivity$$ViewBinder<T extends HighProductDetailActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is not present in source, so one missing view stops binding;
   * the quoted string names the field in that error, and castView converts the view to the field's
   * declared type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'productNametv'");
    target.productNametv = finder.castView(view, R.id.tv_product_name, "field 'productNametv'");
    view = finder.findRequiredView(source, R.id.tv_product_date, "field 'productDatetv'");
    target.productDatetv = finder.castView(view, R.id.tv_product_date, "field 'productDatetv'");
    view = finder.findRequiredView(source, R.id.tv_product_output, "field 'productOutputtv'");
    target.productOutputtv = finder.castView(view, R.id.tv_product_output, "field 'productOutputtv'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'pricetv'");
    target.pricetv = finder.castView(view, R.id.tv_product_price, "field 'pricetv'");
    view = finder.findRequiredView(source, R.id.tv_product_price_unit, "field 'priceUnittv'");
    target.priceUnittv = finder.castView(view, R.id.tv_product_price_unit, "field 'priceUnittv'");
    view = finder.findRequiredView(source, R.id.layout_quality, "field 'qualtyLayout'");
    target.qualtyLayout = finder.castView(view, R.id.layout_quality, "field 'qualtyLayout'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_product_tel, "field 'teltv'");
    target.teltv = finder.castView(view, R.id.tv_product_tel, "field 'teltv'");
    view = finder.findRequiredView(source, R.id.img_product_detail, "field 'productDetailImg'");
    target.productDetailImg = finder.castView(view, R.id.img_product_detail, "field 'productDetailImg'");
    view = finder.findRequiredView(source, R.id.img_high_product_tel, "field 'telDetailImg'");
    target.telDetailImg = finder.castView(view, R.id.img_high_product_tel, "field 'telDetailImg'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'comppanynametv'");
    target.comppanynametv = finder.castView(view, R.id.tv_company_name, "field 'comppanynametv'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recycler_view, "field 'recyclerview'");
    return unbinder;
  }

  /**
   * Created before any lookup so the returned unbinder refers to the same target; being protected,
   * a subclass can override it to supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HighProductDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the guard always runs: the first call clears the fields and drops the target, and a
     * second call sees null and throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Releases every view reference set in bind so the activity no longer holds the views after
     * unbinding; it must list exactly the fields bind assigns.
     */
    protected void unbind(T target) {
      target.productNametv = null;
      target.productDatetv = null;
      target.productOutputtv = null;
      target.pricetv = null;
      target.priceUnittv = null;
      target.qualtyLayout = null;
      target.webView = null;
      target.teltv = null;
      target.productDetailImg = null;
      target.telDetailImg = null;
      target.comppanynametv = null;
      target.recyclerview = null;
    }
  }
}
