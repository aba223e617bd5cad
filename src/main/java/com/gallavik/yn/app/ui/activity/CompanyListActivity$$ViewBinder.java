/*
 * Binder that looks up CompanyListActivity's refreshable list and tab bar by id, casts them to
 * their widget types and stores them in the activity's fields. The returned unbinder keeps the
 * same target and nulls those two fields once when unbind is called, after which a second call
 * throws.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.allenex.view.RefreshRecyclerView;

import com.gallavik.yn.app.R;

public class CompanyListActivity$$ViewBinder<T extends CompanyListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'refreshRecyclerView'");
    // The explicit casts fail with ClassCastException if the layout puts a different widget type
    // under these ids.
    target.refreshRecyclerView = (RefreshRecyclerView) finder.castView(view, R.id.recycler_view, "field 'refreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.tab_company, "field 'companytab'");
    target.companytab = (TabLayout) finder.castView(view, R.id.tab_company, "field 'companytab'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CompanyListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guard against double unbinding; the target is dropped after the first successful call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refreshRecyclerView = null;
      target.companytab = null;
    }
  }
}
