/*
 * Binds the grid view of AgriculturalTechnology by looking up its required id in the source and
 * casting it to the field type, and returns an unbinder that nulls the field exactly once.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class AgriculturalTechnology$$ViewBinder<T extends AgriculturalTechnology> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails with an error naming the quoted field if the layout has no such id.
    view = finder.findRequiredView(source, R.id.grid_ag_tech, "field 'agtechGridView'");
    target.agtechGridView = finder.castView(view, R.id.grid_ag_tech, "field 'agtechGridView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AgriculturalTechnology> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target reference is dropped after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.agtechGridView = null;
    }
  }
}
