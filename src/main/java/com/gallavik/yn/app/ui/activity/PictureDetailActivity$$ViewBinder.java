/*
 * Fills the pager and counter fields of a PictureDetailActivity by looking each id up in the given
 * source, and returns an unbinder that nulls both fields. A missing view or one of the wrong type
 * fails during bind through the finder's required-view path. The unbinder can be used once; a
 * second unbind throws because its target reference is cleared after the first.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class PictureDetailActivity$$ViewBinder<T extends PictureDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created first but returned only if both lookups succeed. A failed lookup throws out of bind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.vp_picture, "field 'pictureVp'");
    target.pictureVp = (ViewPager) finder.castView(view, R.id.vp_picture, "field 'pictureVp'");
    view = (View) finder.findRequiredView(source, R.id.tv_picture_num, "field 'picturenumtv'");
    target.picturenumtv = (TextView) finder.castView(view, R.id.tv_picture_num, "field 'picturenumtv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PictureDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same fields that bind assigns, so a field added to bind needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.pictureVp = null;
      target.picturenumtv = null;
    }
  }
}
