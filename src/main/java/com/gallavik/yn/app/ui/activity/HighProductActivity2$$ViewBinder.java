/*
 * Binds the four views that HighProductActivity2 declares for injection and clears them again.
 * bind looks up each view by its resource id in the source, casts it and stores it in the matching
 * target field, then returns an InnerUnbinder that holds the target. Calling unbind on that object
 * nulls the same four fields and drops the target reference, so it can run only once.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.allenex.view.RefreshRecyclerView;

import com.baiiu.filter.DropDownMenu;
import com.gallavik.yn.app.R;

public class HighProductActivity2$$ViewBinder<T extends HighProductActivity2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is paired with a cast to the field's declared type; the quoted field name is
    // passed along so a failed lookup or cast can name the field.
    view = finder.findRequiredView(source, R.id.dropmenu_high_product, "field 'highproductDropMenu'");
    target.highproductDropMenu = finder.castView(view, R.id.dropmenu_high_product, "field 'highproductDropMenu'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationtv'");
    target.locationtv = finder.castView(view, R.id.tv_location, "field 'locationtv'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchet'");
    target.searchet = finder.castView(view, R.id.et_search, "field 'searchet'");
    view = finder.findRequiredView(source, R.id.recycler_hight_product, "field 'refreshRecyclerView'");
    target.refreshRecyclerView = finder.castView(view, R.id.recycler_hight_product, "field 'refreshRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HighProductActivity2> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields set in bind, so a subclass overriding this must keep both lists in
     * step.
     */
    protected void unbind(T target) {
      target.highproductDropMenu = null;
      target.locationtv = null;
      target.searchet = null;
      target.refreshRecyclerView = null;
    }
  }
}
