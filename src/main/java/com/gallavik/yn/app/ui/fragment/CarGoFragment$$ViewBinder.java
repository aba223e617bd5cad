/*
 * Binds the list, the two area labels and the search bar of a CarGoFragment by id, and clears them
 * again. bind finds each required view through the Finder, casts it to the field's type and
 * assigns it. The returned InnerUnbinder keeps the target and nulls those four fields on its one
 * allowed unbind. createUnbinder is protected, so a subclass binder can supply an unbinder of its
 * own.
 */
package com.gallavik.yn.app.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.allenex.view.RefreshRecyclerView;

import com.gallavik.yn.app.R;

public class CarGoFragment$$ViewBinder<T extends CarGoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and keeps the target that unbind will clear.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'refreshRecyclerView'");
    target.refreshRecyclerView = finder.castView(view, R.id.recycler_view, "field 'refreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_start_area, "field 'startareatv'");
    target.startareatv = finder.castView(view, R.id.tv_start_area, "field 'startareatv'");
    view = finder.findRequiredView(source, R.id.tv_end_area, "field 'endareatv'");
    target.endareatv = finder.castView(view, R.id.tv_end_area, "field 'endareatv'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'searchlayout'");
    target.searchlayout = finder.castView(view, R.id.layout_search, "field 'searchlayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CarGoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a repeated unbind throws instead of touching a
      // fragment that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refreshRecyclerView = null;
      target.startareatv = null;
      target.endareatv = null;
      target.searchlayout = null;
    }
  }
}
