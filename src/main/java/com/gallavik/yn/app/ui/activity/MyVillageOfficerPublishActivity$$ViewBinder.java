/*
 * Looks up the recycler view of a MyVillageOfficerPublishActivity and stores it in its
 * package-visible field. It returns an unbinder that later sets the field to null. The field name
 * passed with the lookup is used in the error raised when the view is missing or has the wrong
 * type.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.allenex.view.RefreshRecyclerView;

import com.gallavik.yn.app.R;

public class MyVillageOfficerPublishActivity$$ViewBinder<T extends MyVillageOfficerPublishActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'refreshRecyclerView'");
    target.refreshRecyclerView = finder.<RefreshRecyclerView>castView(view, R.id.recycler_view, "field 'refreshRecyclerView'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply an unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyVillageOfficerPublishActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call clears target, so a second call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refreshRecyclerView = null;
    }
  }
}
