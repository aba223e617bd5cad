/*
 * Binds the layout views of LeisureDetailActivity to its fields and later clears them. bind looks
 * up each id through the Finder, casts the view to the field's type and stores it on the target.
 * It then returns an InnerUnbinder that holds the target. A single call to unbind nulls the same
 * fifteen fields and drops the target, so bind and unbind come as a matched pair for each target.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;
import com.zyl.widget.banner.ConvenientBanner;

/**
 * T lets the same binder serve LeisureDetailActivity and any subclass of it, while the field
 * assignments stay typed.
 */
public class LeisureDetailActivity$$ViewBinder<T extends com.gallavik.yn.app.ui.activity.LeisureDetailActivity> implements ViewBinder<T> {
  /**
   * Each field is found with findRequiredView and then cast, in layout-field order. The quoted
   * text names the field in the error Butter Knife raises when an id is missing or the view has
   * the wrong type, so one absent view stops binding before the unbinder is returned.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_nz_name, "field 'nzNametv'");
    target.nzNametv = finder.castView(view, R.id.tv_nz_name, "field 'nzNametv'");
    view = finder.findRequiredView(source, R.id.tv_nz_address, "field 'nzAddresstv'");
    target.nzAddresstv = finder.castView(view, R.id.tv_nz_address, "field 'nzAddresstv'");
    view = finder.findRequiredView(source, R.id.tv_nz_price, "field 'nzPricetv'");
    target.nzPricetv = finder.castView(view, R.id.tv_nz_price, "field 'nzPricetv'");
    view = finder.findRequiredView(source, R.id.tv_nz_tel, "field 'nzTeltv'");
    target.nzTeltv = finder.castView(view, R.id.tv_nz_tel, "field 'nzTeltv'");
    view = finder.findRequiredView(source, R.id.tv_nz_detail, "field 'nzDetailtv'");
    target.nzDetailtv = finder.castView(view, R.id.tv_nz_detail, "field 'nzDetailtv'");
    view = finder.findRequiredView(source, R.id.img_nz_header, "field 'headerimg'");
    target.headerimg = finder.castView(view, R.id.img_nz_header, "field 'headerimg'");
    view = finder.findRequiredView(source, R.id.img_tel, "field 'telimg'");
    target.telimg = finder.castView(view, R.id.img_tel, "field 'telimg'");
    view = finder.findRequiredView(source, R.id.layout_scenery, "field 'sceneryLayout'");
    target.sceneryLayout = finder.castView(view, R.id.layout_scenery, "field 'sceneryLayout'");
    view = finder.findRequiredView(source, R.id.layout_cate, "field 'cateLayout'");
    target.cateLayout = finder.castView(view, R.id.layout_cate, "field 'cateLayout'");
    view = finder.findRequiredView(source, R.id.layout_eat_environment, "field 'environmentLayout'");
    target.environmentLayout = finder.castView(view, R.id.layout_eat_environment, "field 'environmentLayout'");
    view = finder.findRequiredView(source, R.id.recycle_view_cate, "field 'caterecycleview'");
    target.caterecycleview = finder.castView(view, R.id.recycle_view_cate, "field 'caterecycleview'");
    view = finder.findRequiredView(source, R.id.layout_scenery_content, "field 'sceneryContentLayout'");
    target.sceneryContentLayout = finder.castView(view, R.id.layout_scenery_content, "field 'sceneryContentLayout'");
    view = finder.findRequiredView(source, R.id.layout_environment_content, "field 'environmentContentLayout'");
    target.environmentContentLayout = finder.castView(view, R.id.layout_environment_content, "field 'environmentContentLayout'");
    view = finder.findRequiredView(source, R.id.scenery_convenientbanner, "field 'sceneryconvenientbanner'");
    target.sceneryconvenientbanner = finder.castView(view, R.id.scenery_convenientbanner, "field 'sceneryconvenientbanner'");
    view = finder.findRequiredView(source, R.id.environment_convenientbanner, "field 'environmentconvenientbanner'");
    target.environmentconvenientbanner = finder.castView(view, R.id.environment_convenientbanner, "field 'environmentconvenientbanner'");
    return unbinder;
  }

  /**
   * A hook so a subclass can return its own InnerUnbinder subclass, for example one that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.gallavik.yn.app.ui.activity.LeisureDetailActivity> implements Unbinder {
    /**
     * A non-null value means the bindings are live; null means unbind has already run.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call on the same unbinder fails here instead of touching the activity
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the fields are nulled, so the guard above trips on any later call.
      target = null;
    }

    /**
     * Nulls exactly the fifteen fields that bind sets, so the activity keeps no view references
     * after unbinding.
     */
    protected void unbind(T target) {
      target.nzNametv = null;
      target.nzAddresstv = null;
      target.nzPricetv = null;
      target.nzTeltv = null;
      target.nzDetailtv = null;
      target.headerimg = null;
      target.telimg = null;
      target.sceneryLayout = null;
      target.cateLayout = null;
      target.environmentLayout = null;
      target.caterecycleview = null;
      target.sceneryContentLayout = null;
      target.environmentContentLayout = null;
      target.sceneryconvenientbanner = null;
      target.environmentconvenientbanner = null;
    }
  }
}
