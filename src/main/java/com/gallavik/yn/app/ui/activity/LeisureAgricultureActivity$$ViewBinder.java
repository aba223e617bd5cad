/*
 * Binds five views from the activity's layout by ID into the activity's package-visible fields,
 * and returns an unbinder that later clears them. bind creates the unbinder first, then for each
 * field looks up the required view and casts it to the field's type. The unbinder keeps the target
 * only until unbind nulls the same five fields.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class LeisureAgricultureActivity$$ViewBinder<T extends com.gallavik.yn.app.ui.activity.LeisureAgricultureActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Object view;
    InnerUnbinder unbinder = createUnbinder(target);
    // A required lookup fails, naming the quoted field in its message, if the ID is absent from
    // the source, so each of these IDs must exist in the layout.
    view = finder.findRequiredView(source, R.id.grid_town, "field 'towngridView'");
    target.towngridView = finder.castView((View) view, R.id.grid_town, "field 'towngridView'");
    view = finder.findRequiredView(source, R.id.grid_happy_farmer, "field 'happygridView'");
    target.happygridView = finder.castView((View) view, R.id.grid_happy_farmer, "field 'happygridView'");
    view = finder.findRequiredView(source, R.id.grid_cate, "field 'categridView'");
    target.categridView = finder.castView((View) view, R.id.grid_cate, "field 'categridView'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationtv'");
    target.locationtv = finder.castView((View) view, R.id.tv_location, "field 'locationtv'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchet'");
    target.searchet = finder.castView((View) view, R.id.et_search, "field 'searchet'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.gallavik.yn.app.ui.activity.LeisureAgricultureActivity>
      implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first call makes a second unbind throw instead of running
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the activity no longer holds those views.
     */
    protected void unbind(T target) {
      target.towngridView = null;
      target.happygridView = null;
      target.categridView = null;
      target.locationtv = null;
      target.searchet = null;
    }
  }
}
