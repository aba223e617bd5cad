/*
 * Binds six views of the activity's layout to its fields by resource id, and returns an unbinder
 * that later sets the same six fields back to null.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.allenex.view.RefreshRecyclerView;

import com.baiiu.filter.view.FixedTabIndicator;
import com.gallavik.yn.app.R;

public class AgcapitalActivity$$ViewBinder<T extends AgcapitalActivity> implements ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which fails with the quoted field description if
   * the view is absent. castView then casts the view to the field's declared type. Lookups run
   * against source, which need not be the target itself.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.high_product_fixedtabindicator_header, "field 'headerfixedTabIndicator'");
    target.headerfixedTabIndicator = finder.castView(view, R.id.high_product_fixedtabindicator_header, "field 'headerfixedTabIndicator'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationtv'");
    target.locationtv = finder.castView(view, R.id.tv_location, "field 'locationtv'");
    view = finder.findRequiredView(source, R.id.frame_continer, "field 'continerLayout'");
    target.continerLayout = finder.castView(view, R.id.frame_continer, "field 'continerLayout'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchet'");
    target.searchet = finder.castView(view, R.id.et_search, "field 'searchet'");
    view = finder.findRequiredView(source, R.id.view_content, "field 'contentview'");
    target.contentview = finder.castView(view, R.id.view_content, "field 'contentview'");
    view = finder.findRequiredView(source, R.id.recycler_hight_product, "field 'refreshRecyclerView'");
    target.refreshRecyclerView = finder.castView(view, R.id.recycler_hight_product, "field 'refreshRecyclerView'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can override it to return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AgcapitalActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target reference is dropped after the first call, so a second unbind hits the null check
     * and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the six fields that bind set, so the activity no longer holds references to
     * those views.
     */
    protected void unbind(T target) {
      target.headerfixedTabIndicator = null;
      target.locationtv = null;
      target.continerLayout = null;
      target.searchet = null;
      target.contentview = null;
      target.refreshRecyclerView = null;
    }
  }
}
