/*
 * Butter Knife binder for HealthCareFragment. It finds the required grid_farmer_service view,
 * casts it into farmerServiceGridView, and returns an unbinder. That unbinder nulls the field on
 * its first unbind and throws IllegalStateException if called again.
 */
package com.gallavik.yn.app.ui.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class HealthCareFragment$$ViewBinder<T extends com.gallavik.yn.app.ui.fragment.HealthCareFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.grid_farmer_service, "field 'farmerServiceGridView'");
    target.farmerServiceGridView = finder.castView(view, R.id.grid_farmer_service, "field 'farmerServiceGridView'");
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.gallavik.yn.app.ui.fragment.HealthCareFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails fast instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.farmerServiceGridView = null;
    }
  }
}
