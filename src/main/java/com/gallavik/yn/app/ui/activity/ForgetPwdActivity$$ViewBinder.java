/*
 * Looks up the six input and button views of the password-reset screen by resource id and assigns
 * them to the activity's fields. The returned unbinder later sets those same fields back to null.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ViewBinder<T> {
  /**
   * Each required lookup fails with an error naming the field if the id is absent from source.
   * castView then converts the found View to the field's declared type, so a layout missing any of
   * these ids makes binding fail.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'phoneet'");
    target.phoneet = finder.castView(view, R.id.et_username, "field 'phoneet'");
    view = finder.findRequiredView(source, R.id.et_msg, "field 'msget'");
    target.msget = finder.castView(view, R.id.et_msg, "field 'msget'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'pwdet'");
    target.pwdet = finder.castView(view, R.id.et_pwd, "field 'pwdet'");
    view = finder.findRequiredView(source, R.id.et_repwd, "field 'repwdet'");
    target.repwdet = finder.castView(view, R.id.et_repwd, "field 'repwdet'");
    view = finder.findRequiredView(source, R.id.btn_get_msg, "field 'getmsgbtn'");
    target.getmsgbtn = finder.castView(view, R.id.btn_get_msg, "field 'getmsgbtn'");
    view = finder.findRequiredView(source, R.id.btn_confirm_update, "field 'confirmupdatebtn'");
    target.confirmupdatebtn = finder.castView(view, R.id.btn_confirm_update, "field 'confirmupdatebtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPwdActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding works once: the first call nulls target, so a second call throws instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the six fields that bind assigned, so a newly bound field needs a matching
     * line here.
     */
    protected void unbind(T target) {
      target.phoneet = null;
      target.msget = null;
      target.pwdet = null;
      target.repwdet = null;
      target.getmsgbtn = null;
      target.confirmupdatebtn = null;
    }
  }
}
