/*
 * Binds a FeedBackActivity to its title text and the two input boxes, content and contact, by
 * resource id. No listeners are attached here, because the activity registers its own clicks. The
 * unbinder nulls the three fields on its first unbind and throws on any later one.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

/**
 * don't not modify anything!!
 */
public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout without tv_title, et_feed_back_content or
    // et_ffed_back_tel makes bind throw.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titletv'");
    target.titletv = finder.castView(view, R.id.tv_title, "field 'titletv'");
    view = finder.findRequiredView(source, R.id.et_feed_back_content, "field 'contentet'");
    target.contentet = finder.castView(view, R.id.et_feed_back_content, "field 'contentet'");
    // The id is spelled et_ffed_back_tel and must match that name in the layout.
    view = finder.findRequiredView(source, R.id.et_ffed_back_tel, "field 'telet'");
    target.telet = finder.castView(view, R.id.et_ffed_back_tel, "field 'telet'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FeedBackActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titletv = null;
      target.contentet = null;
      target.telet = null;
    }
  }
}
