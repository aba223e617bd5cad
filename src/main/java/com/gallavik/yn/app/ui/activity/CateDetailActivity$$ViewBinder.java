/*
 * Binds the nine view fields of CateDetailActivity to views found by resource id in the given
 * source, and returns an Unbinder that later sets the same fields back to null. bind must run
 * before the activity reads any of these fields. The returned Unbinder clears them once, and a
 * second unbind call throws IllegalStateException.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class CateDetailActivity$$ViewBinder<T extends CateDetailActivity> implements ViewBinder<T> {
  /**
   * Each field is filled by a lookup followed by a cast, in declaration order. findRequiredView
   * throws with the quoted field description if an id is absent, so a layout missing any of the
   * nine ids stops binding at that field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.img_nz_header, "field 'headerimg'");
    target.headerimg = finder.castView(view, R.id.img_nz_header, "field 'headerimg'");
    view = finder.findRequiredView(source, R.id.img_tel, "field 'telimg'");
    target.telimg = finder.castView(view, R.id.img_tel, "field 'telimg'");
    view = finder.findRequiredView(source, R.id.scrollView_cate_detail, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView_cate_detail, "field 'scrollView'");
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can return its own InnerUnbinder that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CateDetailActivity> implements Unbinder {
    /**
     * It is held only until unbind, and null marks the bindings as already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * It is final so the single-use guard cannot be bypassed: the fields are cleared, the target
     * reference is dropped, and any later call throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * It nulls exactly the fields that bind set, so after unbinding the activity keeps no
     * references to its views.
     */
    protected void unbind(T target) {
      target.nzNametv = null;
      target.nzAddresstv = null;
      target.nzPricetv = null;
      target.nzTeltv = null;
      target.nzDetailtv = null;
      target.recyclerView = null;
      target.headerimg = null;
      target.telimg = null;
      target.scrollView = null;
    }
  }
}
