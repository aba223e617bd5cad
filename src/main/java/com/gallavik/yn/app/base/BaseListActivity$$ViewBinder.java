/*
 * Binds BaseListActivity's title bar and refreshing list fields by id, and returns an unbinder
 * that sets both back to null once.
 */
package com.gallavik.yn.app.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.allenex.view.RefreshRecyclerView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.widget.ZTitleBar;

public class BaseListActivity$$ViewBinder<T extends BaseListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both ids are required; a layout missing recycler_view or ztitlebar makes bind throw.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'refreshRecyclerView'");
    target.refreshRecyclerView = finder.castView(view, R.id.recycler_view, "field 'refreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.ztitlebar, "field 'zTitleBar'");
    target.zTitleBar = finder.castView(view, R.id.ztitlebar, "field 'zTitleBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity only until unbind; a subclass can override unbind(T) to clear more fields.
   */
  protected static class InnerUnbinder<T extends BaseListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since target is nulled after the first call clears the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refreshRecyclerView = null;
      target.zTitleBar = null;
    }
  }
}
