/*
 * Copies the recycler view and tab layout from the inflated layout into HighproductListActivity's
 * two fields, and returns an unbinder that nulls both. The lookup by id fails if either view is
 * missing from source. The unbinder keeps the target until it clears the fields, then drops it, so
 * a second unbind throws IllegalStateException.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.allenex.view.RefreshRecyclerView;

import com.gallavik.yn.app.R;

public class HighproductListActivity$$ViewBinder<T extends HighproductListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'refreshRecyclerView'");
    target.refreshRecyclerView = finder.castView(view, R.id.recycler_view, "field 'refreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.tab_company, "field 'productab'");
    target.productab = finder.castView(view, R.id.tab_company, "field 'productab'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HighproductListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear the same two fields that bind assigns, so the activity keeps no view references
     * after unbinding.
     */
    protected void unbind(T target) {
      target.refreshRecyclerView = null;
      target.productab = null;
    }
  }
}
