/*
 * Looks up the fragment's recycler view and bottom navigation bar by id in a given source, stores
 * them in the target's fields, and returns an unbinder that later nulls those fields. bind must
 * run before the fields are used, and the returned unbinder keeps the target only until its first
 * unbind.
 */
package com.gallavik.yn.app.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.allenex.view.RefreshRecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.gallavik.yn.app.R;

public class MarketFragment2$$ViewBinder<T extends MarketFragment2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup, so a missing id fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'refreshRecyclerView'");
    target.refreshRecyclerView = finder.castView(view, R.id.recycler_view, "field 'refreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.bottom_navigation, "field 'ahBottomNavigation'");
    target.ahBottomNavigation = finder.castView(view, R.id.bottom_navigation, "field 'ahBottomNavigation'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MarketFragment2> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target makes a second unbind call throw the exception above.
      target = null;
    }

    protected void unbind(T target) {
      target.refreshRecyclerView = null;
      target.ahBottomNavigation = null;
    }
  }
}
