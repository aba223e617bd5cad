/*
 * Binds the six required views of a VillageOfficerPublishFragment into its fields by resource id
 * and returns an unbinder that clears them. Each view is found through the ButterKnife Finder,
 * which fails if it is absent, and cast to its field's type. The one exception is the status bar,
 * which is stored without a cast. The unbinder can be used only once.
 */
package com.gallavik.yn.app.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class VillageOfficerPublishFragment$$ViewBinder<T extends VillageOfficerPublishFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    VillageOfficerPublishFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tab_market, "field 'pricetab'");
    target.pricetab = finder.castView(view, R.id.tab_market, "field 'pricetab'");
    view = finder.findRequiredView(source, R.id.vp_market, "field 'pricevp'");
    target.pricevp = finder.castView(view, R.id.vp_market, "field 'pricevp'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationtv'");
    target.locationtv = finder.castView(view, R.id.tv_location, "field 'locationtv'");
    view = finder.findRequiredView(source, R.id.left_layout, "field 'leftlayout'");
    target.leftlayout = finder.castView(view, R.id.left_layout, "field 'leftlayout'");
    // statusbarView is typed View, so the found view is stored as is, with no castView.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'statusbarView'");
    target.statusbarView = view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchet'");
    target.searchet = finder.castView(view, R.id.et_search, "field 'searchet'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VillageOfficerPublishFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null once the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set; subclasses can override this to clear more.
     */
    protected void unbind(T target) {
      target.pricetab = null;
      target.pricevp = null;
      target.locationtv = null;
      target.leftlayout = null;
      target.statusbarView = null;
      target.searchet = null;
    }
  }
}
