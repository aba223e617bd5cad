/*
 * Binds the two required views of a VillageOfficerListFragment into its fields by resource id and
 * returns an unbinder that clears them again. Each view is found through the ButterKnife Finder,
 * which fails if the view is absent, then cast to the field's type. The returned unbinder works
 * once.
 */
package com.gallavik.yn.app.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.allenex.view.RefreshRecyclerView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.widget.FloatingActionButton.FloatingActionButtonPlus;

public class VillageOfficerListFragment$$ViewBinder<T extends VillageOfficerListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    VillageOfficerListFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.FabPlus, "field 'floatingActionButtonPlus'");
    target.floatingActionButtonPlus = finder.castView(view, R.id.FabPlus, "field 'floatingActionButtonPlus'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'refreshRecyclerView'");
    target.refreshRecyclerView = finder.castView(view, R.id.recycler_view, "field 'refreshRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VillageOfficerListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call sets target to null after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the two fields that bind set; subclasses can override this to clear more.
     */
    protected void unbind(T target) {
      target.floatingActionButtonPlus = null;
      target.refreshRecyclerView = null;
    }
  }
}
