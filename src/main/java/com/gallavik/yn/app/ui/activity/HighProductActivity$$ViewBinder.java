/*
 * Looks up eight views of HighProductActivity by id in the given source, casts each to its field's
 * type and assigns it. It returns an unbinder that later sets the same eight fields back to null.
 * Every lookup goes through findRequiredView, so the source's layout must contain each id.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.allenex.view.RefreshRecyclerView;

import com.baiiu.filter.view.FixedTabIndicator;
import com.gallavik.yn.app.R;

public class HighProductActivity$$ViewBinder<T extends HighProductActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created through an overridable factory before any view is bound, so a
    // subclass can supply its own unbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each pair finds the view by id, then casts it to the field's declared type. The quoted field
    // name is only used in the error message when the view is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.high_product_fixedtabindicator, "field 'fixedTabIndicator'");
    target.fixedTabIndicator = finder.castView(view, R.id.high_product_fixedtabindicator, "field 'fixedTabIndicator'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationtv'");
    target.locationtv = finder.castView(view, R.id.tv_location, "field 'locationtv'");
    view = finder.findRequiredView(source, R.id.layout_strick_fixedtab, "field 'strickfixedLayout'");
    target.strickfixedLayout = finder.castView(view, R.id.layout_strick_fixedtab, "field 'strickfixedLayout'");
    view = finder.findRequiredView(source, R.id.frame_continer, "field 'continerLayout'");
    target.continerLayout = finder.castView(view, R.id.frame_continer, "field 'continerLayout'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.layout_title, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchet'");
    target.searchet = finder.castView(view, R.id.et_search, "field 'searchet'");
    view = finder.findRequiredView(source, R.id.view_content, "field 'contentview'");
    target.contentview = finder.castView(view, R.id.view_content, "field 'contentview'");
    view = finder.findRequiredView(source, R.id.recycler_hight_product, "field 'refreshRecyclerView'");
    target.refreshRecyclerView = finder.castView(view, R.id.recycler_hight_product, "field 'refreshRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HighProductActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the null check always runs. After the first call target is null, so a second call
     * throws instead of clearing fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind field for field. A field added to bind must also be nulled here, or the view
     * outlives the unbind.
     */
    protected void unbind(T target) {
      target.fixedTabIndicator = null;
      target.locationtv = null;
      target.strickfixedLayout = null;
      target.continerLayout = null;
      target.titleLayout = null;
      target.searchet = null;
      target.contentview = null;
      target.refreshRecyclerView = null;
    }
  }
}
