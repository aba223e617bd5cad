/*
 * Binds the fragment's welcome image and enter button from the inflated views, and routes
 * debounced clicks on the button to the fragment's enter method. bind looks up each required view
 * by id and casts it into the target's fields. It returns an unbinder that clears those fields and
 * detaches the click listener. That unbinder works once, because it drops its target reference
 * after the first unbind.
 */
package com.gallavik.yn.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class WelcomeItemFragment$$ViewBinder<T extends WelcomeItemFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_welcome, "field 'welcomeimg'");
    target.welcomeimg = finder.castView(view, R.id.img_welcome, "field 'welcomeimg'");
    view = finder.findRequiredView(source, R.id.btn_enter, "field 'enterbtn' and method 'enter'");
    target.enterbtn = finder.castView(view, R.id.btn_enter, "field 'enterbtn'");
    // The button view is kept here because unbind needs it to remove the click listener after the
    // target's field has been cleared.
    unbinder.enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WelcomeItemFragment> implements Unbinder {
    private T target;

    View enterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails here instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.welcomeimg = null;
      // The listener is removed through the stored view, so this still works even if the target's
      // button field was already nulled.
      enterView.setOnClickListener(null);
      target.enterbtn = null;
    }
  }
}
