/*
 * Looks up the market screen's views by id, assigns them to the fragment's fields, and returns an
 * unbinder that nulls those same fields. Each lookup is required, so a layout missing any of the
 * ids fails at bind time rather than later; unbind is allowed once.
 */
package com.gallavik.yn.app.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class MarketFragment$$ViewBinder<T extends com.gallavik.yn.app.ui.fragment.MarketFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, through the overridable createUnbinder, so a
    // subclass binder can return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tab_market, "field 'pricetab'");
    target.pricetab = finder.castView(view, R.id.tab_market, "field 'pricetab'");
    view = finder.findRequiredView(source, R.id.vp_market, "field 'pricevp'");
    target.pricevp = finder.castView(view, R.id.vp_market, "field 'pricevp'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationtv'");
    target.locationtv = finder.castView(view, R.id.tv_location, "field 'locationtv'");
    view = finder.findRequiredView(source, R.id.left_layout, "field 'leftlayout'");
    target.leftlayout = finder.castView(view, R.id.left_layout, "field 'leftlayout'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'statusbarView'");
    // The status-bar spacer is typed as a plain View, so it is stored without castView.
    target.statusbarView = view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchet'");
    target.searchet = finder.castView(view, R.id.et_search, "field 'searchet'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.gallavik.yn.app.ui.fragment.MarketFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the six fields bind set, so the fragment holds no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.pricetab = null;
      target.pricevp = null;
      target.locationtv = null;
      target.leftlayout = null;
      target.statusbarView = null;
      target.searchet = null;
    }
  }
}
