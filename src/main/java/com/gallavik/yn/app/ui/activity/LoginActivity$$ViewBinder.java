/*
 * Connects LoginActivity's username and password fields to their layout views and returns an
 * unbinder that clears them again. bind looks up each id in the given source, failing if the view
 * is absent, and casts it to the field's type; unbind nulls both fields and may run only once.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup, so the returned object unbinds exactly the target passed here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_login_username, "field 'useret'");
    target.useret = finder.castView(view, R.id.et_login_username, "field 'useret'");
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'pwdet'");
    target.pwdet = finder.castView(view, R.id.et_login_pwd, "field 'pwdet'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.useret = null;
      target.pwdet = null;
    }
  }
}
