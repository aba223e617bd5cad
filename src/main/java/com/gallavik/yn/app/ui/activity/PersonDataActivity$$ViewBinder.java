/*
 * Fills the seven view fields of a PersonDataActivity by looking each id up in the given source,
 * and returns an unbinder that nulls those same fields. Each lookup uses the finder's
 * required-view path, so a missing view or one of the wrong type fails during bind rather than
 * leaving a null field. bind must run before the activity touches these fields. The returned
 * unbinder can be used once; a second unbind throws.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.gallavik.yn.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonDataActivity$$ViewBinder<T extends PersonDataActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if every lookup below
    // succeeds; a failed lookup throws and the unbinder is dropped.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field so that the finder's error for a missing view or a failed
    // cast says which field it was filling.
    view = (View) finder.findRequiredView(source, R.id.img_person_photo, "field 'photoimg'");
    target.photoimg = (CircleImageView) finder.castView(view, R.id.img_person_photo, "field 'photoimg'");
    view = (View) finder.findRequiredView(source, R.id.et_username, "field 'usernameet'");
    target.usernameet = (EditText) finder.castView(view, R.id.et_username, "field 'usernameet'");
    view = (View) finder.findRequiredView(source, R.id.et_detail_address, "field 'detailaddresset'");
    target.detailaddresset = (EditText) finder.castView(view, R.id.et_detail_address, "field 'detailaddresset'");
    view = (View) finder.findRequiredView(source, R.id.et_phone_number, "field 'phoneNumet'");
    target.phoneNumet = (EditText) finder.castView(view, R.id.et_phone_number, "field 'phoneNumet'");
    view = (View) finder.findRequiredView(source, R.id.et_card_number, "field 'cardNumet'");
    target.cardNumet = (EditText) finder.castView(view, R.id.et_card_number, "field 'cardNumet'");
    view = (View) finder.findRequiredView(source, R.id.tv_contract_area, "field 'contractAreatv'");
    target.contractAreatv = (TextView) finder.castView(view, R.id.tv_contract_area, "field 'contractAreatv'");
    view = (View) finder.findRequiredView(source, R.id.sb_text_state, "field 'switchButton'");
    target.switchButton = (SwitchButton) finder.castView(view, R.id.sb_text_state, "field 'switchButton'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonDataActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a second call finds null here and throws
      // instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must null exactly the fields assigned in bind. A field added there but not here would
     * keep its view reference after unbinding.
     */
    protected void unbind(T target) {
      target.photoimg = null;
      target.usernameet = null;
      target.detailaddresset = null;
      target.phoneNumet = null;
      target.cardNumet = null;
      target.contractAreatv = null;
      target.switchButton = null;
    }
  }
}
