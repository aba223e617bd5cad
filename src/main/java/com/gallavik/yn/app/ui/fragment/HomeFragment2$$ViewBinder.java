/*
 * Wires the home screen fragment's view fields to the views of its inflated layout and clears them
 * again. bind looks up each required view by resource ID in the given source, casts it to the
 * field's type and stores it on the target. It then returns an InnerUnbinder that holds that
 * target. Calling unbind on that object nulls every bound field once, and a second call throws.
 * bind must run before the fragment touches any of these fields.
 */
package com.gallavik.yn.app.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.widget.ZSwipeRefreshLayout;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.zyl.widget.banner.ConvenientBanner;

/**
 * Typed to HomeFragment2 or a subclass so the binder can write the fragment's package-private view
 * fields directly.
 */
public class HomeFragment2$$ViewBinder<T extends HomeFragment2> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these IDs fails here at bind
   * time rather than later through a null field; the string passed along names the field for that
   * error. The unbinder is created first and returned only after all sixteen fields are set.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    HomeFragment2$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.scrollView_home, "field 'homesrcroview'");
    target.homesrcroview = (ScrollView) finder.castView(view, R.id.scrollView_home, "field 'homesrcroview'");
    view = finder.findRequiredView(source, R.id.swipeview_home, "field 'homerefresh'");
    target.homerefresh = (ZSwipeRefreshLayout) finder.castView(view, R.id.swipeview_home, "field 'homerefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view_home, "field 'homerecyclerview'");
    target.homerecyclerview = (RecyclerView) finder.castView(view, R.id.recycler_view_home, "field 'homerecyclerview'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'titlelayout'");
    target.titlelayout = (RelativeLayout) finder.castView(view, R.id.layout_title, "field 'titlelayout'");
    view = finder.findRequiredView(source, R.id.vttv_notice, "field 'noticetv'");
    target.noticetv = (VerticalTextview) finder.castView(view, R.id.vttv_notice, "field 'noticetv'");
    view = finder.findRequiredView(source, R.id.img_weather, "field 'weatherimg'");
    target.weatherimg = (ImageView) finder.castView(view, R.id.img_weather, "field 'weatherimg'");
    view = finder.findRequiredView(source, R.id.layout_highland_product, "field 'highpLayout'");
    target.highpLayout = (LinearLayout) finder.castView(view, R.id.layout_highland_product, "field 'highpLayout'");
    view = finder.findRequiredView(source, R.id.layout_iwant_buy, "field 'buylayout'");
    target.buylayout = (LinearLayout) finder.castView(view, R.id.layout_iwant_buy, "field 'buylayout'");
    view = finder.findRequiredView(source, R.id.layout_iwant_sells, "field 'selllayout'");
    target.selllayout = (LinearLayout) finder.castView(view, R.id.layout_iwant_sells, "field 'selllayout'");
    view = finder.findRequiredView(source, R.id.tv_home_weather, "field 'weathertv'");
    target.weathertv = (TextView) finder.castView(view, R.id.tv_home_weather, "field 'weathertv'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationtv'");
    target.locationtv = (TextView) finder.castView(view, R.id.tv_location, "field 'locationtv'");
    view = finder.findRequiredView(source, R.id.tv_iwant_buy, "field 'wantbuytv'");
    target.wantbuytv = (TextView) finder.castView(view, R.id.tv_iwant_buy, "field 'wantbuytv'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchet'");
    target.searchet = (EditText) finder.castView(view, R.id.et_search, "field 'searchet'");
    // The status bar field is a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_status_bar, "field 'startusbarView'");
    target.startusbarView = view;
    view = finder.findRequiredView(source, R.id.layout_market_des, "field 'marketReslayout'");
    target.marketReslayout = (LinearLayout) finder.castView(view, R.id.layout_market_des, "field 'marketReslayout'");
    view = finder.findRequiredView(source, R.id.convenientbanner_adverment, "field 'advermentconvenientBanner'");
    target.advermentconvenientBanner = (ConvenientBanner) finder.castView(view, R.id.convenientbanner_adverment, "field 'advermentconvenientBanner'");
    return unbinder;
  }

  /**
   * Factory hook for the unbinder; a subclass can override it to return an InnerUnbinder subclass
   * that clears extra fields.
   */
  protected HomeFragment2$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new HomeFragment2$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Keeps the bound fragment only until unbind runs, after which the reference is dropped.
   */
  protected static class InnerUnbinder<T extends HomeFragment2> implements Unbinder {

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call is rejected.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      // Dropping the target after clearing makes this unbinder single-use and releases the
      // fragment.
      target = null;
    }

    /**
     * Sets back to null the same sixteen fields that bind assigned, so the fragment holds no views
     * after its view is torn down.
     */
    protected void unbind(T target) {
      target.homesrcroview = null;
      target.homerefresh = null;
      target.homerecyclerview = null;
      target.titlelayout = null;
      target.noticetv = null;
      target.weatherimg = null;
      target.highpLayout = null;
      target.buylayout = null;
      target.selllayout = null;
      target.weathertv = null;
      target.locationtv = null;
      target.wantbuytv = null;
      target.searchet = null;
      target.startusbarView = null;
      target.marketReslayout = null;
      target.advermentconvenientBanner = null;
    }
  }
}
