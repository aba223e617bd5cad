/*
 * Binds the settings screen's version label and logout button into a SetActivity by id and returns
 * an unbinder that later sets both fields back to null. bind has to run before the activity uses
 * either field, and the unbinder may be used once only.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView stops binding with an error naming the quoted field if the id is missing
    // from the source, so both views must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'versiontv'");
    target.versiontv = finder.castView(view, R.id.tv_version_name, "field 'versiontv'");
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'exitbtn'");
    target.exitbtn = finder.castView(view, R.id.btn_exit, "field 'exitbtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SetActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already nulled at the end of the first, so it throws
      // instead of clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.versiontv = null;
      target.exitbtn = null;
    }
  }
}
