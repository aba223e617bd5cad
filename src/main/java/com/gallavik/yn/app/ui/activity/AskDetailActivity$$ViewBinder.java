/*
 * Binds the question-detail screen's banner, reply container and three text views from its layout
 * into the activity's fields, and returns an unbinder that clears them. Each field is found by id
 * and cast in bind; the unbinder sets the same five fields to null and forgets the target,
 * throwing if asked to unbind twice.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;
import com.zyl.widget.banner.ConvenientBanner;

public class AskDetailActivity$$ViewBinder<T extends AskDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.convenientbanner, "field 'convenientBanner'");
    target.convenientBanner = (ConvenientBanner) finder.castView(view, R.id.convenientbanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.layout_reply, "field 'replyLayout'");
    target.replyLayout = (LinearLayout) finder.castView(view, R.id.layout_reply, "field 'replyLayout'");
    view = finder.findRequiredView(source, R.id.tv_plant_type, "field 'producttypetv'");
    target.producttypetv = (TextView) finder.castView(view, R.id.tv_plant_type, "field 'producttypetv'");
    view = finder.findRequiredView(source, R.id.tv_product_detail, "field 'productDetailtv'");
    target.productDetailtv = (TextView) finder.castView(view, R.id.tv_product_detail, "field 'productDetailtv'");
    view = finder.findRequiredView(source, R.id.tv_product_date, "field 'datetv'");
    target.datetv = (TextView) finder.castView(view, R.id.tv_product_date, "field 'datetv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AskDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call is reported instead of being
      // silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigned, so the activity keeps no references to its
     * views after unbinding.
     */
    protected void unbind(T target) {
      target.convenientBanner = null;
      target.replyLayout = null;
      target.producttypetv = null;
      target.productDetailtv = null;
      target.datetv = null;
    }
  }
}
