/*
 * Binds four fields of PriceInformationFragment to their view ids: the bottom navigation bar, the
 * refreshable recycler list, the search box and the filter drop-down menu. bind finds each
 * required view in source, casts it to the field's type and assigns it, in a fixed order. A
 * missing id stops the binding at that point with an exception from the finder. InnerUnbinder
 * keeps the target until unbind(), and a second unbind() throws because the first clears it.
 */
package com.gallavik.yn.app.ui.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.allenex.view.RefreshRecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.baiiu.filter.DropDownMenu;
import com.gallavik.yn.app.R;

// Generated code from Butter Knife. Do not modify!
public class PriceInformationFragment$$ViewBinder<T extends PriceInformationFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    PriceInformationFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bottom_navigation, "field 'ahBottomNavigation'");
    target.ahBottomNavigation = finder.castView(view, R.id.bottom_navigation, "field 'ahBottomNavigation'");
    view = finder.findRequiredView(source, R.id.recycler_information_view, "field 'refreshRecyclerView'");
    target.refreshRecyclerView = finder.castView(view, R.id.recycler_information_view, "field 'refreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchet'");
    target.searchet = finder.castView(view, R.id.et_search, "field 'searchet'");
    view = finder.findRequiredView(source, R.id.dropmenu_price_information, "field 'dropDownMenu'");
    target.dropDownMenu = finder.castView(view, R.id.dropmenu_price_information, "field 'dropDownMenu'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PriceInformationFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same four fields that bind set, so a field added to bind needs a matching null
     * here.
     */
    protected void unbind(T target) {
      target.ahBottomNavigation = null;
      target.refreshRecyclerView = null;
      target.searchet = null;
      target.dropDownMenu = null;
    }
  }
}
