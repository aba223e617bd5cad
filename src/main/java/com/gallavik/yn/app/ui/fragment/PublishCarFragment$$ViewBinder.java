/*
 * Binds the views of a PublishCarFragment to its fields and later clears them again. bind looks up
 * each view by resource id in the source, casts it to the field's type and stores it on the
 * target. It then returns an InnerUnbinder holding that target. Calling unbind on that object
 * nulls the same fields, so bind must run first and each returned unbinder may be used only once.
 */
package com.gallavik.yn.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;
import com.zyl.widget.scrowview.CustomGridView;

/**
 * Generic in T so a binder for a subclass of PublishCarFragment can reuse this one. The field list
 * in bind and in InnerUnbinder.unbind must stay in step, or a field will be bound but never
 * cleared.
 */
public class PublishCarFragment$$ViewBinder<T extends PublishCarFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created through the overridable createUnbinder so a subclass binder can return its own
    // unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that quotes the given field text when the id is missing
    // from the source, so every one of these views must exist. castView then checks the view
    // against the field's declared type.
    view = finder.findRequiredView(source, R.id.gridview_photo_list, "field 'photoGridView'");
    target.photoGridView = finder.castView(view, R.id.gridview_photo_list, "field 'photoGridView'");
    view = finder.findRequiredView(source, R.id.tv_person_tel, "field 'personTeltv'");
    target.personTeltv = finder.castView(view, R.id.tv_person_tel, "field 'personTeltv'");
    view = finder.findRequiredView(source, R.id.tv_person_name, "field 'personNametv'");
    target.personNametv = finder.castView(view, R.id.tv_person_name, "field 'personNametv'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'starttimetv'");
    target.starttimetv = finder.castView(view, R.id.tv_start_time, "field 'starttimetv'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'endtimetv'");
    target.endtimetv = finder.castView(view, R.id.tv_end_time, "field 'endtimetv'");
    view = finder.findRequiredView(source, R.id.tv_cargo_type, "field 'cargotypetv'");
    target.cargotypetv = finder.castView(view, R.id.tv_cargo_type, "field 'cargotypetv'");
    view = finder.findRequiredView(source, R.id.tv_start_area, "field 'startareatv'");
    target.startareatv = finder.castView(view, R.id.tv_start_area, "field 'startareatv'");
    view = finder.findRequiredView(source, R.id.tv_end_area, "field 'endareatv'");
    target.endareatv = finder.castView(view, R.id.tv_end_area, "field 'endareatv'");
    view = finder.findRequiredView(source, R.id.et_cargo_number, "field 'carNumberet'");
    target.carNumberet = finder.castView(view, R.id.et_cargo_number, "field 'carNumberet'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'remarket'");
    target.remarket = finder.castView(view, R.id.et_remark, "field 'remarket'");
    view = finder.findRequiredView(source, R.id.et_place, "field 'placeet'");
    target.placeet = finder.castView(view, R.id.et_place, "field 'placeet'");
    view = finder.findRequiredView(source, R.id.et_cargo_price, "field 'priceet'");
    target.priceet = finder.castView(view, R.id.et_cargo_price, "field 'priceet'");
    view = finder.findRequiredView(source, R.id.tv_complte_qq, "field 'qqNumbertv'");
    target.qqNumbertv = finder.castView(view, R.id.tv_complte_qq, "field 'qqNumbertv'");
    view = finder.findRequiredView(source, R.id.img_person_photo, "field 'photoimg'");
    target.photoimg = finder.castView(view, R.id.img_person_photo, "field 'photoimg'");
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'publishbtn'");
    target.publishbtn = finder.castView(view, R.id.btn_publish, "field 'publishbtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target between bind and unbind. It is static, so it keeps no reference to the binder
   * that created it.
   */
  protected static class InnerUnbinder<T extends PublishCarFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as a used flag: after the first unbind it is null, so a second call throws
      // instead of touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected hook that nulls every bound field so the views are no longer reachable from the
     * fragment. A subclass unbinder can override it and call super to clear its own fields too.
     */
    protected void unbind(T target) {
      target.photoGridView = null;
      target.personTeltv = null;
      target.personNametv = null;
      target.starttimetv = null;
      target.endtimetv = null;
      target.cargotypetv = null;
      target.startareatv = null;
      target.endareatv = null;
      target.carNumberet = null;
      target.remarket = null;
      target.placeet = null;
      target.priceet = null;
      target.qqNumbertv = null;
      target.photoimg = null;
      target.publishbtn = null;
    }
  }
}
