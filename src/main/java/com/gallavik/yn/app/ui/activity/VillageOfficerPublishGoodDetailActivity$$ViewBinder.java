/*
 * Connects the detail screen's layout views to the activity's fields, wires its contact button,
 * and undoes all of it on request. bind looks up each view by id in source and casts it into the
 * matching target field. It also attaches a debounced click listener that calls
 * target.onViewClicked. It returns an InnerUnbinder holding the target and the button view.
 * Calling unbind on that object nulls every bound field and detaches the listener, and it may be
 * called only once.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;
import com.zyl.widget.banner.ConvenientBanner;

public class VillageOfficerPublishGoodDetailActivity$$ViewBinder<T extends VillageOfficerPublishGoodDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the button view can be stored on it as soon as that view is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required: if the id is absent from source, the finder fails with the quoted
    // field description instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.convenientbanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientbanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_diatance, "field 'tvDiatance'");
    target.tvDiatance = finder.castView(view, R.id.tv_diatance, "field 'tvDiatance'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_sell_data_dec, "field 'tvSellDataDec'");
    target.tvSellDataDec = finder.castView(view, R.id.tv_sell_data_dec, "field 'tvSellDataDec'");
    view = finder.findRequiredView(source, R.id.tv_sell_data, "field 'tvSellData'");
    target.tvSellData = finder.castView(view, R.id.tv_sell_data, "field 'tvSellData'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_unit, "field 'tvPriceUnit'");
    target.tvPriceUnit = finder.castView(view, R.id.tv_price_unit, "field 'tvPriceUnit'");
    view = finder.findRequiredView(source, R.id.tv_product_dec, "field 'tvProductDec'");
    target.tvProductDec = finder.castView(view, R.id.tv_product_dec, "field 'tvProductDec'");
    view = finder.findRequiredView(source, R.id.tv_product, "field 'tvProduct'");
    target.tvProduct = finder.castView(view, R.id.tv_product, "field 'tvProduct'");
    view = finder.findRequiredView(source, R.id.tv_product_unit, "field 'tvProductUnit'");
    target.tvProductUnit = finder.castView(view, R.id.tv_product_unit, "field 'tvProductUnit'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tv_place, "field 'tvPlace'");
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
    target.tvPerson = finder.castView(view, R.id.tv_person, "field 'tvPerson'");
    view = finder.findRequiredView(source, R.id.tv_person_tel, "field 'tvPersonTel'");
    target.tvPersonTel = finder.castView(view, R.id.tv_person_tel, "field 'tvPersonTel'");
    view = finder.findRequiredView(source, R.id.tv_goods_dec, "field 'tvGoodsDec'");
    target.tvGoodsDec = finder.castView(view, R.id.tv_goods_dec, "field 'tvGoodsDec'");
    view = finder.findRequiredView(source, R.id.tv_plant_area, "field 'plantAreatv'");
    target.plantAreatv = finder.castView(view, R.id.tv_plant_area, "field 'plantAreatv'");
    view = finder.findRequiredView(source, R.id.tv_plant_time, "field 'plantTimetv'");
    target.plantTimetv = finder.castView(view, R.id.tv_plant_time, "field 'plantTimetv'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.btn_contract_seller, "field 'btnContractSeller' and method 'onViewClicked'");
    target.btnContractSeller = finder.castView(view, R.id.btn_contract_seller, "field 'btnContractSeller'");
    // Kept so unbind can remove the listener from this same view after the target field has been
    // cleared.
    unbinder.btnContractSellerView = view;
    // The debouncing listener drops further clicks that arrive right after one is handled, so a
    // quick double tap does not open the dialer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subtype that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VillageOfficerPublishGoodDetailActivity> implements Unbinder {
    private T target;

    View btnContractSellerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind, so a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same set of fields that bind filled, so the activity keeps no view references
     * after unbinding; a subclass can override this to clear more.
     */
    protected void unbind(T target) {
      target.convenientBanner = null;

      target.tvTitle = null;

      target.tvType = null;

      target.tvDiatance = null;

      target.tvName = null;

      target.tvSellDataDec = null;

      target.tvSellData = null;

      target.tvPrice = null;

      target.tvPriceUnit = null;

      target.tvProductDec = null;

      target.tvProduct = null;

      target.tvProductUnit = null;

      target.tvPlace = null;

      target.tvPerson = null;

      target.tvPersonTel = null;

      target.tvGoodsDec = null;

      target.plantAreatv = null;

      target.plantTimetv = null;

      // The listener is removed through the stored view rather than the field, which is cleared
      // just below.
      btnContractSellerView.setOnClickListener(null);
      target.btnContractSeller = null;

    }
  }
}
