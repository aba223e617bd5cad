/*
 * Connects the activity's jcVideoPlayerStandard field to the view with id videoplayer and returns
 * an unbinder that sets the field back to null. A missing view, or one of the wrong type, is
 * reported using the field description passed to findRequiredView and castView.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class AgVideoDetailActivity$$ViewBinder<T extends AgVideoDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'jcVideoPlayerStandard'");
    target.jcVideoPlayerStandard = finder.castView(view, R.id.videoplayer, "field 'jcVideoPlayerStandard'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AgVideoDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here, because the first one cleared the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.jcVideoPlayerStandard = null;
    }
  }
}
