/*
 * Binds the eight annotated view fields of an ApplyMessageActivity to views looked up by id in the
 * given source, and returns an unbinder that later clears the same fields. bind looks up each id
 * as a required view and casts it to its field's type. createUnbinder supplies that unbinder, and
 * InnerUnbinder keeps the target until unbind is called once.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class ApplyMessageActivity$$ViewBinder<T extends ApplyMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup through an overridable factory, so a subclass can
    // return its own InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair looks up the id and then casts it to the field's declared type. Under Butter Knife
    // a missing id or a wrong view type fails the whole bind instead of leaving the field null.
    // The quoted field name only labels the error message.
    view = finder.findRequiredView(source, R.id.tv_contract_area, "field 'contractAreatv'");
    target.contractAreatv = finder.castView(view, R.id.tv_contract_area, "field 'contractAreatv'");
    view = finder.findRequiredView(source, R.id.tv_area_code, "field 'areaCodetv'");
    target.areaCodetv = finder.castView(view, R.id.tv_area_code, "field 'areaCodetv'");
    view = finder.findRequiredView(source, R.id.img_front_card, "field 'frontcardImg'");
    target.frontcardImg = finder.castView(view, R.id.img_front_card, "field 'frontcardImg'");
    view = finder.findRequiredView(source, R.id.img_reverse_side_card, "field 'reversecardImg'");
    target.reversecardImg = finder.castView(view, R.id.img_reverse_side_card, "field 'reversecardImg'");
    view = finder.findRequiredView(source, R.id.img_word_card, "field 'workCardImg'");
    target.workCardImg = finder.castView(view, R.id.img_word_card, "field 'workCardImg'");
    view = finder.findRequiredView(source, R.id.et_detail_address, "field 'detailAddresset'");
    target.detailAddresset = finder.castView(view, R.id.et_detail_address, "field 'detailAddresset'");
    view = finder.findRequiredView(source, R.id.et_job_unit, "field 'jobunitet'");
    target.jobunitet = finder.castView(view, R.id.et_job_unit, "field 'jobunitet'");
    view = finder.findRequiredView(source, R.id.et_job_name, "field 'jobnameet'");
    target.jobnameet = finder.castView(view, R.id.et_job_name, "field 'jobnameet'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds a reference to the activity only between bind and unbind, so the activity is not kept
   * alive by its bindings afterwards.
   */
  protected static class InnerUnbinder<T extends ApplyMessageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each unbinder clears its fields
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing is what makes the null check above detect repeated
      // calls.
      target = null;
    }

    /**
     * Must null the same eight fields that bind assigns; a field added to bind but not here keeps
     * its view after unbinding.
     */
    protected void unbind(T target) {
      target.contractAreatv = null;
      target.areaCodetv = null;
      target.frontcardImg = null;
      target.reversecardImg = null;
      target.workCardImg = null;
      target.detailAddresset = null;
      target.jobunitet = null;
      target.jobnameet = null;
    }
  }
}
