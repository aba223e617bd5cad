/*
 * Looks up five required views by resource id in the given source, casts each one and stores it in
 * the matching field of the activity. It then returns an unbinder that later sets those same five
 * fields back to null. Binding must happen before the activity reads the fields, and the returned
 * unbinder can clear them only once.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.allenex.view.RefreshRecyclerView;

import com.gallavik.yn.app.R;

public class RuralEmploymentActivity$$ViewBinder<T extends com.gallavik.yn.app.ui.activity.RuralEmploymentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so it holds the target; because createUnbinder is protected, a
    // subclass can supply its own unbinder here.
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the source, and castView fails when the
    // view has the wrong type; the quoted field text names the field in either error message.
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationtv'");
    target.locationtv = (TextView) finder.castView(view, R.id.tv_location, "field 'locationtv'");
    view = finder.findRequiredView(source, R.id.frame_continer, "field 'continerLayout'");
    target.continerLayout = (FrameLayout) finder.castView(view, R.id.frame_continer, "field 'continerLayout'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchet'");
    target.searchet = (EditText) finder.castView(view, R.id.et_search, "field 'searchet'");
    view = finder.findRequiredView(source, R.id.view_content, "field 'contentview'");
    target.contentview = (LinearLayout) finder.castView(view, R.id.view_content, "field 'contentview'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'refreshRecyclerView'");
    target.refreshRecyclerView = (RefreshRecyclerView) finder.castView(view, R.id.recycler_view, "field 'refreshRecyclerView'");
    return innerUnbinder;
  }

  /**
   * The default unbinder clears only the fields set in bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.gallavik.yn.app.ui.activity.RuralEmploymentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the five fields assigned in bind, so the activity no longer holds those
     * views.
     */
    protected void unbind(T target) {
      target.locationtv = null;
      target.continerLayout = null;
      target.searchet = null;
      target.contentview = null;
      target.refreshRecyclerView = null;
    }
  }
}
