/*
 * Binds PricebriefingFragment's refreshRecyclerView to the view with id recycler_view and clears
 * it through the returned Unbinder. InnerUnbinder drops its target after the first unbind, so a
 * second call throws IllegalStateException.
 */
package com.gallavik.yn.app.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.allenex.view.RefreshRecyclerView;

import com.gallavik.yn.app.R;

public class PricebriefingFragment$$ViewBinder<T extends PricebriefingFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'refreshRecyclerView'");
    // castView converts the found View to RefreshRecyclerView, the field's declared type.
    target.refreshRecyclerView = finder.castView(view, R.id.recycler_view, "field 'refreshRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PricebriefingFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Overridable step that nulls the bound field; the final unbind wraps it with the once-only
     * check.
     */
    protected void unbind(T target) {
      target.refreshRecyclerView = null;
    }
  }
}
