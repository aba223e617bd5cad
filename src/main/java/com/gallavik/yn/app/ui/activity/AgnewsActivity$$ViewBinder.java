/*
 * Binds the four views of AgnewsActivity onto its fields by looking each up by id in the source
 * and casting it to the field's type. It returns an unbinder that later clears those same fields,
 * so bind must run before the activity touches them.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class AgnewsActivity$$ViewBinder<T extends AgnewsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails with an error naming the quoted field when the layout lacks that
    // id, so a missing view stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tab_price_monitor, "field 'pricetab'");
    target.pricetab = finder.castView(view, R.id.tab_price_monitor, "field 'pricetab'");
    view = finder.findRequiredView(source, R.id.vp_price_monitor, "field 'pricevp'");
    target.pricevp = finder.castView(view, R.id.vp_price_monitor, "field 'pricevp'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationtv'");
    target.locationtv = finder.castView(view, R.id.tv_location, "field 'locationtv'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchet'");
    target.searchet = finder.castView(view, R.id.et_search, "field 'searchet'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AgnewsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only one unbind is allowed: the target is dropped after the first, so a second call throws
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pricetab = null;
      target.pricevp = null;
      target.locationtv = null;
      target.searchet = null;
    }
  }
}
