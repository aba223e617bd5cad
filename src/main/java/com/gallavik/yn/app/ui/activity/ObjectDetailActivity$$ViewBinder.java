/*
 * Wires ObjectDetailActivity's view fields to its layout for ButterKnife, and later undoes that
 * wiring. bind looks up each view by id in the source, casts it to the field's type and assigns it
 * into the target. It then hooks the contact button to the activity's click handler and returns an
 * unbinder holding the target and the button view. Calling unbind on that unbinder nulls every
 * bound field and removes the click listener; it can be called only once per bind.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;
import com.zyl.widget.banner.ConvenientBanner;

public class ObjectDetailActivity$$ViewBinder<T extends com.gallavik.yn.app.ui.activity.ObjectDetailActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups so the button view can be stored in it as soon as
    // it is found; createUnbinder lets a subclass supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the source; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.convenientbanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientbanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_man_tag, "field 'ivManTag'");
    target.ivManTag = finder.castView(view, R.id.iv_man_tag, "field 'ivManTag'");
    view = finder.findRequiredView(source, R.id.tv_diatance, "field 'tvDiatance'");
    target.tvDiatance = finder.castView(view, R.id.tv_diatance, "field 'tvDiatance'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tv_jiguan, "field 'tvJiguan'");
    target.tvJiguan = finder.castView(view, R.id.tv_jiguan, "field 'tvJiguan'");
    view = finder.findRequiredView(source, R.id.tv_degree, "field 'tvDegree'");
    target.tvDegree = finder.castView(view, R.id.tv_degree, "field 'tvDegree'");
    view = finder.findRequiredView(source, R.id.tv_work, "field 'tvWork'");
    target.tvWork = finder.castView(view, R.id.tv_work, "field 'tvWork'");
    view = finder.findRequiredView(source, R.id.tv_love, "field 'tvLove'");
    target.tvLove = finder.castView(view, R.id.tv_love, "field 'tvLove'");
    view = finder.findRequiredView(source, R.id.tv_self_dec, "field 'tvSelfDec'");
    target.tvSelfDec = finder.castView(view, R.id.tv_self_dec, "field 'tvSelfDec'");
    view = finder.findRequiredView(source, R.id.tv_wanted_object, "field 'tvWantedObject'");
    target.tvWantedObject = finder.castView(view, R.id.tv_wanted_object, "field 'tvWantedObject'");
    view = finder.findRequiredView(source, R.id.tv_love_say, "field 'tvLoveSay'");
    target.tvLoveSay = finder.castView(view, R.id.tv_love_say, "field 'tvLoveSay'");
    // The description names both the field and the click method because this one view backs both
    // bindings.
    view = finder.findRequiredView(source, R.id.btn_contract, "field 'btnContractSeller' and method 'onViewClicked'");
    target.btnContractSeller = finder.castView(view, R.id.btn_contract, "field 'btnContractSeller'");
    // Kept on the unbinder so unbind can detach the listener without going through the target's
    // field.
    unbinder.btnContractSellerView = view;
    // DebouncingOnClickListener drops extra clicks arriving in quick succession, so onViewClicked
    // runs once for a burst of rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.gallavik.yn.app.ui.activity.ObjectDetailActivity>
      implements Unbinder {
    private T target;

    View btnContractSellerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second unbind throws instead
      // of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields are reset so this unbinder no longer references the activity.
      target = null;
    }

    /**
     * Resets every field set by bind; a subclass can override this to clear extra bindings.
     */
    protected void unbind(T target) {
      target.convenientBanner = null;
      target.tvName = null;
      target.ivManTag = null;
      target.tvDiatance = null;
      target.tvAge = null;
      target.tvHeight = null;
      target.tvWeight = null;
      target.tvJiguan = null;
      target.tvDegree = null;
      target.tvWork = null;
      target.tvLove = null;
      target.tvSelfDec = null;
      target.tvWantedObject = null;
      target.tvLoveSay = null;

      // Removing the listener drops the anonymous listener, which holds a reference to the target.
      btnContractSellerView.setOnClickListener(null);
      target.btnContractSeller = null;
    }
  }
}
