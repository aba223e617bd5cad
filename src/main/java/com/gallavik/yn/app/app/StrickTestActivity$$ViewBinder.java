/*
 * Connects StrickTestActivity's four view fields to views found by id and returns an unbinder that
 * clears those same four fields. bind does the lookups one after another, and the unbinder holds
 * the activity until unbind is called once.
 */
package com.gallavik.yn.app.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baiiu.filter.view.FixedTabIndicator;
import com.gallavik.yn.app.R;

public class StrickTestActivity$$ViewBinder<T extends StrickTestActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source, so every id here must exist in the
    // activity's layout. The quoted string names the field in that error.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'refreshRecyclerView'");
    target.refreshRecyclerView = finder.castView(view, R.id.recycler_view, "field 'refreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.high_product_fixedtabindicator, "field 'fixedTabIndicator'");
    target.fixedTabIndicator = finder.castView(view, R.id.high_product_fixedtabindicator, "field 'fixedTabIndicator'");
    view = finder.findRequiredView(source, R.id.view_content, "field 'contentview'");
    target.contentview = finder.castView(view, R.id.view_content, "field 'contentview'");
    view = finder.findRequiredView(source, R.id.frame_continer, "field 'continerLayout'");
    target.continerLayout = finder.castView(view, R.id.frame_continer, "field 'continerLayout'");
    return unbinder;
  }

  /**
   * It is protected, so a subclass binder can supply an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StrickTestActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, because target is cleared right after
      // the fields are nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refreshRecyclerView = null;
      target.fixedTabIndicator = null;
      target.contentview = null;
      target.continerLayout = null;
    }
  }
}
