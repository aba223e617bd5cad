/*
 * Binds each view of the goods publish screen to its field on the activity by resource id and
 * wires three of those views to the activity's single onViewClicked handler. bind fills every
 * field in turn and returns an InnerUnbinder that keeps the three clickable views. unbind on that
 * object later removes their listeners and nulls every field that bind set. One bind is paired
 * with exactly one unbind, because a second unbind call throws.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;
import com.zyl.widget.scrowview.CustomGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PublishVillageOfficerGoodsActivity$$ViewBinder<T extends com.gallavik.yn.app.ui.activity.PublishVillageOfficerGoodsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any view is looked up so that each clickable view can be stored
    // in it as soon as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, and
    // castView then converts the View to the field's declared type; every binding below repeats
    // this two-step pattern.
    view = finder.findRequiredView(source, R.id.gridview_photo_list, "field 'photoGridView'");
    target.photoGridView = finder.castView(view, R.id.gridview_photo_list, "field 'photoGridView'");
    view = finder.findRequiredView(source, R.id.img_person_photo, "field 'imgPersonPhoto'");
    target.imgPersonPhoto = finder.castView(view, R.id.img_person_photo, "field 'imgPersonPhoto'");
    view = finder.findRequiredView(source, R.id.tv_person_name, "field 'tvPersonName'");
    target.tvPersonName = finder.castView(view, R.id.tv_person_name, "field 'tvPersonName'");
    view = finder.findRequiredView(source, R.id.tv_person_tel, "field 'tvPersonTel'");
    target.tvPersonTel = finder.castView(view, R.id.tv_person_tel, "field 'tvPersonTel'");
    view = finder.findRequiredView(source, R.id.tv_complte_qq, "field 'tvComplteQq'");
    target.tvComplteQq = finder.castView(view, R.id.tv_complte_qq, "field 'tvComplteQq'");
    // The description names both the field and the method because this one view is stored in
    // timetv and also receives the click handler.
    view = finder.findRequiredView(source, R.id.tv_plant_time, "field 'timetv' and method 'onViewClicked'");
    target.timetv = finder.castView(view, R.id.tv_plant_time, "field 'timetv'");
    // The view is kept in the unbinder as well as in target.timetv, so unbind can reach it to
    // detach the listener even though it nulls the target's field.
    unbinder.view2131558759 = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // has finished being handled, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The publish button follows the same pattern: the field, a stored reference in the unbinder,
    // and a debounced click routed to onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onViewClicked'");
    target.btnPublish = finder.castView(view, R.id.btn_publish, "field 'btnPublish'");
    unbinder.view2131558550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The third and last clickable view; onViewClicked tells the three apart by view id.
    view = finder.findRequiredView(source, R.id.tv_click_update_name, "field 'tvClickUpdateName' and method 'onViewClicked'");
    target.tvClickUpdateName = finder.castView(view, R.id.tv_click_update_name, "field 'tvClickUpdateName'");
    unbinder.view2131559006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, each view is only assigned to its field, with no listener and nothing stored
    // in the unbinder.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.rg_publish_plate, "field 'rgPublishPlate'");
    target.rgPublishPlate = finder.castView(view, R.id.rg_publish_plate, "field 'rgPublishPlate'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_finish_price, "field 'etFinishPrice'");
    target.etFinishPrice = finder.castView(view, R.id.et_finish_price, "field 'etFinishPrice'");
    view = finder.findRequiredView(source, R.id.et_price_unit, "field 'etPriceUnit'");
    target.etPriceUnit = finder.castView(view, R.id.et_price_unit, "field 'etPriceUnit'");
    view = finder.findRequiredView(source, R.id.et_product, "field 'etProduction'");
    target.etProduction = finder.castView(view, R.id.et_product, "field 'etProduction'");
    view = finder.findRequiredView(source, R.id.et_product_unit, "field 'etProductUnit'");
    target.etProductUnit = finder.castView(view, R.id.et_product_unit, "field 'etProductUnit'");
    view = finder.findRequiredView(source, R.id.et_person, "field 'etPerson'");
    target.etPerson = finder.castView(view, R.id.et_person, "field 'etPerson'");
    view = finder.findRequiredView(source, R.id.et_person_tel, "field 'etPersonTel'");
    target.etPersonTel = finder.castView(view, R.id.et_person_tel, "field 'etPersonTel'");
    view = finder.findRequiredView(source, R.id.et_goods_address, "field 'etGoodsAddress'");
    target.etGoodsAddress = finder.castView(view, R.id.et_goods_address, "field 'etGoodsAddress'");
    view = finder.findRequiredView(source, R.id.et_goods_content, "field 'etGoodsContent'");
    target.etGoodsContent = finder.castView(view, R.id.et_goods_content, "field 'etGoodsContent'");
    view = finder.findRequiredView(source, R.id.et_plant_area, "field 'plantAreaet'");
    target.plantAreaet = finder.castView(view, R.id.et_plant_area, "field 'plantAreaet'");
    // The returned unbinder is the only handle that can undo these bindings.
    return unbinder;
  }

  /**
   * The unbinder is built through this protected hook, so a subclass binder can return its own
   * InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and the three views that carry click listeners until unbind releases
   * them.
   */
  protected static class InnerUnbinder<T extends com.gallavik.yn.app.ui.activity.PublishVillageOfficerGoodsActivity> implements Unbinder {
    /**
     * A null target marks bindings that have already been cleared.
     */
    private T target;

    View view2131558759;

    View view2131558550;

    View view2131559006;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call lands here, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is cleared only after the per-field work, so the overridable unbind(T) still gets
      // the live activity.
      target = null;
    }

    /**
     * Each listener is detached through the view stored in the unbinder, before the matching
     * target field is nulled, so this works even if the activity has reassigned that field.
     */
    protected void unbind(T target) {
      target.photoGridView = null;
      target.imgPersonPhoto = null;
      target.tvPersonName = null;
      target.tvPersonTel = null;
      target.tvComplteQq = null;
      view2131558759.setOnClickListener(null);
      target.timetv = null;
      view2131558550.setOnClickListener(null);
      target.btnPublish = null;
      view2131559006.setOnClickListener(null);
      target.tvClickUpdateName = null;
      target.etName = null;
      target.rgPublishPlate = null;
      target.etTitle = null;
      target.etFinishPrice = null;
      target.etPriceUnit = null;
      target.etProduction = null;
      target.etProductUnit = null;
      target.etPerson = null;
      target.etPersonTel = null;
      target.etGoodsAddress = null;
      target.etGoodsContent = null;
      target.plantAreaet = null;
    }
  }
}
