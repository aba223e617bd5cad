/*
 * Connects a PriceMoitorFragment's view fields to views found in a source hierarchy, and clears
 * them again. bind looks up each required view by resource id, casts it where the field has a
 * narrower type, and stores it on the target; the returned InnerUnbinder holds the target until
 * unbind nulls the same five fields.
 */
package com.gallavik.yn.app.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class PriceMoitorFragment$$ViewBinder<T extends PriceMoitorFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is a required lookup, so a missing id stops binding here instead of leaving
    // a null field; the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.tab_price_monitor, "field 'pricetab'");
    target.pricetab = finder.castView(view, R.id.tab_price_monitor, "field 'pricetab'");
    view = finder.findRequiredView(source, R.id.vp_price_monitor, "field 'pricevp'");
    target.pricevp = finder.castView(view, R.id.vp_price_monitor, "field 'pricevp'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationtv'");
    target.locationtv = finder.castView(view, R.id.tv_location, "field 'locationtv'");
    view = finder.findRequiredView(source, R.id.left_layout, "field 'leftlayout'");
    target.leftlayout = finder.castView(view, R.id.left_layout, "field 'leftlayout'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'statusbarView'");
    // statusbarView is declared as a plain View, so the found view is stored without a cast.
    target.statusbarView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PriceMoitorFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because the first one already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.pricetab = null;
      target.pricevp = null;
      target.locationtv = null;
      target.leftlayout = null;
      target.statusbarView = null;
    }
  }
}
