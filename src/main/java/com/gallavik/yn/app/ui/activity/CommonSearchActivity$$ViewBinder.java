/*
 * Binds CommonSearchActivity's grid and search box fields to their views by id, and returns an
 * Unbinder that sets both fields back to null; a second unbind throws IllegalStateException.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class CommonSearchActivity$$ViewBinder<T extends CommonSearchActivity> implements ViewBinder<T> {
  /**
   * If either id is absent, findRequiredView throws and names the field in its message. Nothing is
   * bound after the failing lookup.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.gridview_choose_type, "field 'chooseTypeGridView'");
    target.chooseTypeGridView = finder.castView(view, R.id.gridview_choose_type, "field 'chooseTypeGridView'");
    view = finder.findRequiredView(source, R.id.et_common_search, "field 'searchet'");
    target.searchet = finder.castView(view, R.id.et_common_search, "field 'searchet'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommonSearchActivity> implements Unbinder {
    /**
     * It is null after unbind, which is how a repeated unbind call is detected and rejected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.chooseTypeGridView = null;
      target.searchet = null;
    }
  }
}
