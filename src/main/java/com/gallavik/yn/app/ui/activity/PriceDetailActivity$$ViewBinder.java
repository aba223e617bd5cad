/*
 * Binds the price detail screen's six views into the activity's fields by resource id: four texts,
 * the window-choice radio group and the line chart. It returns an unbinder that nulls them again.
 * bind looks up each required view through the Finder and casts it to the field's type. A missing
 * view or a wrong type fails with a message naming the field. The returned InnerUnbinder holds the
 * target until its single unbind call.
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

public class PriceDetailActivity$$ViewBinder<T extends com.gallavik.yn.app.ui.activity.PriceDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass binder can return an
    // InnerUnbinder that clears more fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_variety_name, "field 'varietyNametv'");
    target.varietyNametv = (TextView) finder.castView(view, R.id.tv_variety_name, "field 'varietyNametv'");
    view = finder.findRequiredView(source, R.id.tv_price_source, "field 'priceSourcetv'");
    target.priceSourcetv = (TextView) finder.castView(view, R.id.tv_price_source, "field 'priceSourcetv'");
    view = finder.findRequiredView(source, R.id.tv_current_price, "field 'currentPricetv'");
    target.currentPricetv = (TextView) finder.castView(view, R.id.tv_current_price, "field 'currentPricetv'");
    view = finder.findRequiredView(source, R.id.tv_price_date, "field 'pricedatetv'");
    target.pricedatetv = (TextView) finder.castView(view, R.id.tv_price_date, "field 'pricedatetv'");
    view = finder.findRequiredView(source, R.id.rg_price_choose, "field 'pricechooserg'");
    target.pricechooserg = (RadioGroup) finder.castView(view, R.id.rg_price_choose, "field 'pricechooserg'");
    // The chart is cast to the charting library's LineChart, so the layout must use that view
    // class under this id.
    view = finder.findRequiredView(source, R.id.linechart_price_detail, "field 'lineChart'");
    target.lineChart = (LineChart) finder.castView(view, R.id.linechart_price_detail, "field 'lineChart'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.gallavik.yn.app.ui.activity.PriceDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, since the first call drops the target reference below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the bound fields so the activity no longer reaches its views. An override can clear
     * more fields before the target reference is dropped.
     */
    protected void unbind(T target) {
      target.varietyNametv = null;
      target.priceSourcetv = null;
      target.currentPricetv = null;
      target.pricedatetv = null;
      target.pricechooserg = null;
      target.lineChart = null;
    }
  }
}
