/*
 * Wires the ten view fields of PublishMarketActivity to views found by layout id, and returns an
 * unbinder that later clears them. bind runs one findRequiredView and castView pair per field,
 * passing the same id twice and a description naming the field for error messages. The returned
 * InnerUnbinder holds the target, and its unbind nulls the same ten fields. An unbinder works
 * once: it drops its target afterwards, so a second call throws.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;
import com.zyl.widget.scrowview.CustomGridView;

public class PublishMarketActivity$$ViewBinder<T extends com.gallavik.yn.app.ui.activity.PublishMarketActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so it holds the target from the start; a subclass
    // can supply its own by overriding createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field name if the id is absent from source; castView
    // then converts the view to the type of the field it is assigned to.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titletv'");
    target.titletv = finder.castView(view, R.id.tv_title, "field 'titletv'");
    view = finder.findRequiredView(source, R.id.tv_market_type, "field 'markettypetv'");
    target.markettypetv = finder.castView(view, R.id.tv_market_type, "field 'markettypetv'");
    view = finder.findRequiredView(source, R.id.tv_product_type, "field 'producttypetv'");
    target.producttypetv = finder.castView(view, R.id.tv_product_type, "field 'producttypetv'");
    view = finder.findRequiredView(source, R.id.tv_your_area, "field 'areatv'");
    target.areatv = finder.castView(view, R.id.tv_your_area, "field 'areatv'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'titleet'");
    target.titleet = finder.castView(view, R.id.et_title, "field 'titleet'");
    view = finder.findRequiredView(source, R.id.et_contact_phone, "field 'contractPhoneet'");
    target.contractPhoneet = finder.castView(view, R.id.et_contact_phone, "field 'contractPhoneet'");
    view = finder.findRequiredView(source, R.id.et_contactperson, "field 'contractPersonet'");
    target.contractPersonet = finder.castView(view, R.id.et_contactperson, "field 'contractPersonet'");
    view = finder.findRequiredView(source, R.id.et_product_num, "field 'productNumet'");
    target.productNumet = finder.castView(view, R.id.et_product_num, "field 'productNumet'");
    view = finder.findRequiredView(source, R.id.et_product_detail, "field 'productDetailet'");
    target.productDetailet = finder.castView(view, R.id.et_product_detail, "field 'productDetailet'");
    view = finder.findRequiredView(source, R.id.gridview_photo_list, "field 'photoGridView'");
    target.photoGridView = finder.castView(view, R.id.gridview_photo_list, "field 'photoGridView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.gallavik.yn.app.ui.activity.PublishMarketActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a repeated unbind call fails
      // instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is cleared last so the unbind hook still runs with the target.
      target = null;
    }

    /**
     * Must null exactly the fields set in bind; a field bound there without a matching line here
     * keeps its view after unbind.
     */
    protected void unbind(T target) {
      target.titletv = null;
      target.markettypetv = null;
      target.producttypetv = null;
      target.areatv = null;
      target.titleet = null;
      target.contractPhoneet = null;
      target.contractPersonet = null;
      target.productNumet = null;
      target.productDetailet = null;
      target.photoGridView = null;
    }
  }
}
