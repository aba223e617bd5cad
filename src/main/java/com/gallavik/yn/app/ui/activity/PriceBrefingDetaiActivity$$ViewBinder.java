/*
 * Binds the briefing detail screen's four views, three texts and a web view, into the activity's
 * fields by resource id, and returns an unbinder that nulls them again. bind looks up each
 * required view through the Finder and casts it to the field's type. The field name travels with
 * each lookup so a failure message can name it. The returned InnerUnbinder keeps the target until
 * its single unbind call.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class PriceBrefingDetaiActivity$$ViewBinder<T extends com.gallavik.yn.app.ui.activity.PriceBrefingDetaiActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup through an overridable factory, so a subclass binder
    // can return its own InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_brief_title, "field 'brieftitletv'");
    target.brieftitletv = (TextView) finder.castView(view, R.id.tv_brief_title, "field 'brieftitletv'");
    view = finder.findRequiredView(source, R.id.tv_brief_source, "field 'briefsourcetv'");
    target.briefsourcetv = (TextView) finder.castView(view, R.id.tv_brief_source, "field 'briefsourcetv'");
    view = finder.findRequiredView(source, R.id.tv_brief_date, "field 'briefdatetv'");
    target.briefdatetv = (TextView) finder.castView(view, R.id.tv_brief_date, "field 'briefdatetv'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webview, "field 'webView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.gallavik.yn.app.ui.activity.PriceBrefingDetaiActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one sets target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear extra fields; it runs while the target reference is
     * still held.
     */
    protected void unbind(T target) {
      target.brieftitletv = null;
      target.briefsourcetv = null;
      target.briefdatetv = null;
      target.webView = null;
    }
  }
}
