/*
 * Binds a FoodDetailActivity to its recycler and call button. It stores both in the activity and
 * sends button taps to the activity's onClick through a debouncing listener. The InnerUnbinder it
 * returns keeps the button so unbind can remove that listener, then nulls both fields. Unbinding
 * works only once.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

/**
 * don't not modify anything!!
 */
public class FoodDetailActivity$$ViewBinder<T extends FoodDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup, which throws instead of returning null when recycle_view is not in the
    // source.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycle_view, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.call, "field 'call' and method 'onClick'");
    target.call = finder.castView(view, R.id.call, "field 'call'");
    // The button is stored here because unbind receives only the activity and must reach this
    // exact view to clear its listener.
    unbinder.callView = view;
    // Quick repeated taps are ignored by the debouncing listener, so one burst of taps starts only
    // one dial intent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FoodDetailActivity> implements Unbinder {
    View callView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind; target is nulled right after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recycleView = null;

      callView.setOnClickListener(null);
      target.call = null;
    }
  }
}
