/*
 * Connects the ten views of the employment detail screen to its fields and releases them again.
 * bind looks up each id in the given source, casts the view to the field's type and stores it on
 * the target, then returns an unbinder holding that target. unbind clears all ten fields and then
 * drops the target, so the unbinder works once.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class RuralEmplymentDetailActivity$$ViewBinder<T extends RuralEmplymentDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups and is returned only if every one of them
    // succeeds.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when an id is missing from the
    // source, so all ten ids must be in the layout.
    view = finder.findRequiredView(source, R.id.tv_emplyment_name, "field 'emplymentNametv'");
    target.emplymentNametv = finder.castView(view, R.id.tv_emplyment_name, "field 'emplymentNametv'");
    view = finder.findRequiredView(source, R.id.tv_emplyment_salary, "field 'salarytv'");
    target.salarytv = finder.castView(view, R.id.tv_emplyment_salary, "field 'salarytv'");
    view = finder.findRequiredView(source, R.id.tv_emplyment_date, "field 'emplymentDatatv'");
    target.emplymentDatatv = finder.castView(view, R.id.tv_emplyment_date, "field 'emplymentDatatv'");
    view = finder.findRequiredView(source, R.id.tv_emplyment_address, "field 'emplymentAddresstv'");
    target.emplymentAddresstv = finder.castView(view, R.id.tv_emplyment_address, "field 'emplymentAddresstv'");
    view = finder.findRequiredView(source, R.id.tv_emplyment_req, "field 'emplymentReqtv'");
    target.emplymentReqtv = finder.castView(view, R.id.tv_emplyment_req, "field 'emplymentReqtv'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'companyNametv'");
    target.companyNametv = finder.castView(view, R.id.tv_company_name, "field 'companyNametv'");
    view = finder.findRequiredView(source, R.id.tv_company_address, "field 'companyAddresstv'");
    target.companyAddresstv = finder.castView(view, R.id.tv_company_address, "field 'companyAddresstv'");
    view = finder.findRequiredView(source, R.id.tv_company_tel, "field 'companyTeltv'");
    target.companyTeltv = finder.castView(view, R.id.tv_company_tel, "field 'companyTeltv'");
    view = finder.findRequiredView(source, R.id.tv_company_instroucde, "field 'companyInstroucdetv'");
    target.companyInstroucdetv = finder.castView(view, R.id.tv_company_instroucde, "field 'companyInstroucdetv'");
    // The last binding is an ImageView, cast like the text views through the generic castView.
    view = finder.findRequiredView(source, R.id.img_company_tel, "field 'companyTelimg'");
    target.companyTelimg = finder.castView(view, R.id.img_company_tel, "field 'companyTelimg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RuralEmplymentDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, since target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This is kept separate from the final unbind() so the null check and the clearing of target
     * always wrap whatever this method does.
     */
    protected void unbind(T target) {
      target.emplymentNametv = null;
      target.salarytv = null;
      target.emplymentDatatv = null;
      target.emplymentAddresstv = null;
      target.emplymentReqtv = null;
      target.companyNametv = null;
      target.companyAddresstv = null;
      target.companyTeltv = null;
      target.companyInstroucdetv = null;
      target.companyTelimg = null;
    }
  }
}
