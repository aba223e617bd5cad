/*
 * Binds PriceInformation's sibling, PlantDiseaseItemFragment, by looking up the required view
 * grid_farmer_service in source, casting it and assigning it to farmerServiceGridView. It returns
 * an InnerUnbinder that holds the target until unbind() nulls that field and drops the reference.
 */
package com.gallavik.yn.app.ui.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

// Generated code from Butter Knife. Do not modify!
public class PlantDiseaseItemFragment$$ViewBinder<T extends PlantDiseaseItemFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // A subclass can override createUnbinder to return an InnerUnbinder subclass whose unbind(T)
    // clears more fields.
    PlantDiseaseItemFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.grid_farmer_service, "field 'farmerServiceGridView'");
    target.farmerServiceGridView = finder.castView(view, R.id.grid_farmer_service, "field 'farmerServiceGridView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PlantDiseaseItemFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.farmerServiceGridView = null;
    }
  }
}
