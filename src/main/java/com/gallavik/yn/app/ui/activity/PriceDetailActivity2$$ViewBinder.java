/*
 * Fills the five view fields of PriceDetailActivity2 from a view source and returns an unbinder
 * that sets them back to null. bind looks up each id with findRequiredView and then casts the view
 * to the field's type. The quoted field names are passed along with each lookup and are not used
 * otherwise. The InnerUnbinder keeps the target until its first unbind call and then drops it.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.LineChart;
import com.gallavik.yn.app.R;

public class PriceDetailActivity2$$ViewBinder<T extends com.gallavik.yn.app.ui.activity.PriceDetailActivity2> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder subtype; it is
    // created before any lookup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is asked for a view that must exist; the matching castView assigns it to a
    // field typed to match.
    view = finder.findRequiredView(source, R.id.tv_variety_name, "field 'varietyNametv'");
    target.varietyNametv = finder.castView(view, R.id.tv_variety_name, "field 'varietyNametv'");
    view = finder.findRequiredView(source, R.id.tv_price_source, "field 'priceSourcetv'");
    target.priceSourcetv = finder.castView(view, R.id.tv_price_source, "field 'priceSourcetv'");
    view = finder.findRequiredView(source, R.id.tv_current_price, "field 'currentPricetv'");
    target.currentPricetv = finder.castView(view, R.id.tv_current_price, "field 'currentPricetv'");
    view = finder.findRequiredView(source, R.id.rg_price_choose, "field 'pricechooserg'");
    target.pricechooserg = finder.castView(view, R.id.rg_price_choose, "field 'pricechooserg'");
    view = finder.findRequiredView(source, R.id.linechart_price_detail, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.linechart_price_detail, "field 'lineChart'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.gallavik.yn.app.ui.activity.PriceDetailActivity2> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws here instead of nulling
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Hook that a subclass can override; it receives the target before the outer unbind drops its
     * reference.
     */
    protected void unbind(T target) {
      target.varietyNametv = null;
      target.priceSourcetv = null;
      target.currentPricetv = null;
      target.pricechooserg = null;
      target.lineChart = null;
    }
  }
}
