/*
 * Binds a FarmerServiceActivity to its tab strip and view pager. bind finds both required views by
 * id and stores them in the activity. The returned unbinder clears the two fields once, and a
 * repeated unbind throws.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

/**
 * don't not modify anything!!
 */
public class FarmerServiceActivity$$ViewBinder<T extends FarmerServiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if tab_farmer_service is missing, so the activity never gets a null
    // field from a successful bind.
    view = finder.findRequiredView(source, R.id.tab_farmer_service, "field 'farmerServicetab'");
    target.farmerServicetab = finder.castView(view, R.id.tab_farmer_service, "field 'farmerServicetab'");
    view = finder.findRequiredView(source, R.id.vp_farmer_service, "field 'farmerServicevp'");
    target.farmerServicevp = finder.castView(view, R.id.vp_farmer_service, "field 'farmerServicevp'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * No click handlers are bound here, so unbind has no listeners to detach and only nulls fields.
   */
  protected static class InnerUnbinder<T extends FarmerServiceActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails at this check, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.farmerServicetab = null;
      target.farmerServicevp = null;
    }
  }
}
