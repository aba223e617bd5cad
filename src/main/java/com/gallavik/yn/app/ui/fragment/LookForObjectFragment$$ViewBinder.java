/*
 * Binds the fragment's pull-to-refresh list and floating action button from a layout, and returns
 * an unbinder that later clears both fields. bind must run before the fragment uses those fields,
 * and unbind may run only once.
 */
package com.gallavik.yn.app.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.allenex.view.RefreshRecyclerView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.widget.FloatingActionButton.FloatingActionButtonPlus;

public class LookForObjectFragment$$ViewBinder<T extends com.gallavik.yn.app.ui.fragment.LookForObjectFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so a
    // layout without the list cannot bind.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'refreshRecyclerView'");
    target.refreshRecyclerView = finder.castView(view, R.id.recycler_view, "field 'refreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.FabPlus, "field 'floatingActionButtonPlus'");
    target.floatingActionButtonPlus = finder.castView(view, R.id.FabPlus, "field 'floatingActionButtonPlus'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.gallavik.yn.app.ui.fragment.LookForObjectFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target makes a second unbind throw instead of repeating the work.
      target = null;
    }

    protected void unbind(T target) {
      target.refreshRecyclerView = null;
      target.floatingActionButtonPlus = null;
    }
  }
}
