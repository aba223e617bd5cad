/*
 * Binds and releases the one view field of AboutUsActivity for Butter Knife. bind finds the
 * tv_version view, casts it into versiontv and hands back an unbinder that later clears that
 * field.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class AboutUsActivity$$ViewBinder<T extends com.gallavik.yn.app.ui.activity.AboutUsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The quoted field description goes into the error raised when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'versiontv'");
    target.versiontv = finder.castView(view, R.id.tv_version, "field 'versiontv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.gallavik.yn.app.ui.activity.AboutUsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // An unbinder works once; a second call throws because target was already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.versiontv = null;
    }
  }
}
