/*
 * Binds the eight registration-form views of a RegisterActivity into its fields and returns an
 * unbinder that later clears them. bind looks up each required view by id in the source, casts it
 * to the field's declared type and assigns it. The returned InnerUnbinder keeps the target so
 * unbind can null those same fields, and it allows that only once.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and captures the target so the same fields can be
    // cleared later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field is a required lookup; the quoted string names the field so a missing view or a
    // wrong type can be reported against it.
    view = finder.findRequiredView(source, R.id.et_username, "field 'phoneet'");
    target.phoneet = (EditText) finder.castView(view, R.id.et_username, "field 'phoneet'");
    view = finder.findRequiredView(source, R.id.et_msg, "field 'msget'");
    target.msget = (EditText) finder.castView(view, R.id.et_msg, "field 'msget'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'pwdet'");
    target.pwdet = (EditText) finder.castView(view, R.id.et_pwd, "field 'pwdet'");
    view = finder.findRequiredView(source, R.id.et_repwd, "field 'repwdet'");
    target.repwdet = (EditText) finder.castView(view, R.id.et_repwd, "field 'repwdet'");
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'realnameet'");
    target.realnameet = (EditText) finder.castView(view, R.id.et_real_name, "field 'realnameet'");
    view = finder.findRequiredView(source, R.id.tv_choose_area, "field 'chooseAreatv'");
    target.chooseAreatv = (TextView) finder.castView(view, R.id.tv_choose_area, "field 'chooseAreatv'");
    view = finder.findRequiredView(source, R.id.btn_get_msg, "field 'getmsgbtn'");
    target.getmsgbtn = (Button) finder.castView(view, R.id.btn_get_msg, "field 'getmsgbtn'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'registerbtn'");
    target.registerbtn = (Button) finder.castView(view, R.id.btn_register, "field 'registerbtn'");
    return unbinder;
  }

  /**
   * Kept protected and separate from bind so a subclass binder can return its own InnerUnbinder
   * subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields assigned in bind; a new binding there needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.phoneet = null;
      target.msget = null;
      target.pwdet = null;
      target.repwdet = null;
      target.realnameet = null;
      target.chooseAreatv = null;
      target.getmsgbtn = null;
      target.registerbtn = null;
    }
  }
}
