/*
 * Connects a HomeFragment3's view fields to the views in its layout, and later disconnects them.
 * bind looks up fifteen ids through the Finder, casts each view where the field is narrower than
 * View, and stores it in the target. It then returns an InnerUnbinder holding that target; calling
 * unbind on it sets the same fifteen fields back to null. Binding must run after the layout has
 * been inflated, and unbinding is allowed once per bind.
 */
package com.gallavik.yn.app.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.widget.ZSwipeRefreshLayout;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.zyl.widget.banner.ConvenientBanner;
import com.zyl.widget.scrowview.ObservableScrollView;

/**
 * Bound to HomeFragment3 or a subclass, so every field written here must stay reachable from this
 * package.
 */
public class HomeFragment3$$ViewBinder<T extends HomeFragment3> implements ViewBinder<T> {

  /**
   * Fills the target's fields in the order listed, then returns the unbinder created before any
   * lookup. If one id is missing, later fields are left unset.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error whose text names the field when the id is not in
    // source, so a renamed layout id shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.scrollView_home, "field 'homesrcroview'");
    target.homesrcroview = finder.castView(view, R.id.scrollView_home, "field 'homesrcroview'");
    view = finder.findRequiredView(source, R.id.swipeview_home, "field 'homerefresh'");
    target.homerefresh = finder.castView(view, R.id.swipeview_home, "field 'homerefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view_home, "field 'homerecyclerview'");
    target.homerecyclerview = finder.castView(view, R.id.recycler_view_home, "field 'homerecyclerview'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'titlelayout'");
    target.titlelayout = finder.castView(view, R.id.layout_title, "field 'titlelayout'");
    view = finder.findRequiredView(source, R.id.vttv_notice, "field 'noticetv'");
    target.noticetv = finder.castView(view, R.id.vttv_notice, "field 'noticetv'");
    view = finder.findRequiredView(source, R.id.img_weather, "field 'weatherimg'");
    target.weatherimg = finder.castView(view, R.id.img_weather, "field 'weatherimg'");
    view = finder.findRequiredView(source, R.id.layout_highland_product, "field 'highpLayout'");
    target.highpLayout = finder.castView(view, R.id.layout_highland_product, "field 'highpLayout'");
    view = finder.findRequiredView(source, R.id.layout_iwant_buy, "field 'buylayout'");
    target.buylayout = finder.castView(view, R.id.layout_iwant_buy, "field 'buylayout'");
    view = finder.findRequiredView(source, R.id.layout_iwant_sells, "field 'selllayout'");
    target.selllayout = finder.castView(view, R.id.layout_iwant_sells, "field 'selllayout'");
    view = finder.findRequiredView(source, R.id.tv_home_weather, "field 'weathertv'");
    target.weathertv = finder.castView(view, R.id.tv_home_weather, "field 'weathertv'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationtv'");
    target.locationtv = finder.castView(view, R.id.tv_location, "field 'locationtv'");
    view = finder.findRequiredView(source, R.id.tv_iwant_buy, "field 'wantbuytv'");
    target.wantbuytv = finder.castView(view, R.id.tv_iwant_buy, "field 'wantbuytv'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchet'");
    target.searchet = finder.castView(view, R.id.et_search, "field 'searchet'");
    view = finder.findRequiredView(source, R.id.view_status_bar, "field 'startusbarView'");
    // The status bar placeholder field is a plain View, so the found view is stored without a
    // cast.
    target.startusbarView = view;
    view = finder.findRequiredView(source, R.id.convenientbanner_adverment, "field 'advermentconvenientBanner'");
    target.advermentconvenientBanner = finder.castView(view, R.id.convenientbanner_adverment, "field 'advermentconvenientBanner'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can supply an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Owns the single link back to the fragment whose views were bound.
   */
  protected static class InnerUnbinder<T extends HomeFragment3> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind on the same instance throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing is what arms the guard above and lets the fragment
      // be released.
      target = null;
    }

    /**
     * Clears every field that bind assigned; a subclass override should call this as well so none
     * stay attached to a destroyed view tree.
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
      target.advermentconvenientBanner = null;
    }
  }
}
