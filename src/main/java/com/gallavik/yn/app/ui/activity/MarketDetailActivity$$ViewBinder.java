/*
 * Connects MarketDetailActivity's five text fields (name, address, introduction, contact person,
 * contact phone) to their layout views and hands back an unbinder that clears them. bind looks
 * each id up in the source, which fails if a view is missing, then casts it to the field's type;
 * the unbinder nulls every field and refuses a second call.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class MarketDetailActivity$$ViewBinder<T extends MarketDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Made before the lookups so it refers to the same target; subclasses can override
    // createUnbinder to return their own InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_market_name, "field 'marketNametv'");
    target.marketNametv = finder.castView(view, R.id.tv_market_name, "field 'marketNametv'");
    view = finder.findRequiredView(source, R.id.tv_market_address, "field 'marketAddresstv'");
    target.marketAddresstv = finder.castView(view, R.id.tv_market_address, "field 'marketAddresstv'");
    view = finder.findRequiredView(source, R.id.tv_market_introucde, "field 'marketIntroucdetv'");
    target.marketIntroucdetv = finder.castView(view, R.id.tv_market_introucde, "field 'marketIntroucdetv'");
    view = finder.findRequiredView(source, R.id.tv_market_contact_person, "field 'contactPersontv'");
    target.contactPersontv = finder.castView(view, R.id.tv_market_contact_person, "field 'contactPersontv'");
    view = finder.findRequiredView(source, R.id.tv_market_contact_phone, "field 'contactPhonetv'");
    target.contactPhonetv = finder.castView(view, R.id.tv_market_contact_phone, "field 'contactPhonetv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MarketDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so calling it again throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that clears the fields; the final unbind wraps it with the single-use
     * check.
     */
    protected void unbind(T target) {
      target.marketNametv = null;
      target.marketAddresstv = null;
      target.marketIntroucdetv = null;
      target.contactPersontv = null;
      target.contactPhonetv = null;
    }
  }
}
