/*
 * Binds a FarmDetailActivity to its views. bind looks up the recycler and the call button in the
 * source, stores them in the activity's fields, and routes button taps to the activity's onClick.
 * It returns an InnerUnbinder that keeps the activity and the button, so unbind can later detach
 * the listener and null the fields, and only once.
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
public class FarmDetailActivity$$ViewBinder<T extends FarmDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is not in the source, so the layout must contain both
    // recycle_view and call.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycle_view, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.call, "field 'call' and method 'onClick'");
    target.call = finder.castView(view, R.id.call, "field 'call'");
    // Kept so that unbind can remove the listener from this same view.
    unbinder.callView = view;
    // The debouncing listener ignores taps repeated in quick succession, so a fast double tap
    // opens the dialer only once.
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

  protected static class InnerUnbinder<T extends FarmDetailActivity> implements Unbinder {
    View callView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first unbind makes any later call throw instead of
      // touching a released activity.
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
