/*
 * Butter Knife binder for FindCarFragment. bind looks up four required views in the source by id
 * (the refreshing list, the start and end area labels and the search bar), casts each one, and
 * stores it in the fragment's package-visible fields. It then returns an unbinder that nulls those
 * same four fields.
 */
package com.gallavik.yn.app.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.allenex.view.RefreshRecyclerView;

import com.gallavik.yn.app.R;

public class FindCarFragment$$ViewBinder<T extends com.gallavik.yn.app.ui.fragment.FindCarFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the overridable createUnbinder, so a subclass binder can return its
    // own InnerUnbinder that also clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'refreshRecyclerView'");
    target.refreshRecyclerView = finder.castView(view, R.id.recycler_view, "field 'refreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_start_area, "field 'startareatv'");
    target.startareatv = finder.castView(view, R.id.tv_start_area, "field 'startareatv'");
    view = finder.findRequiredView(source, R.id.tv_end_area, "field 'endareatv'");
    target.endareatv = finder.castView(view, R.id.tv_end_area, "field 'endareatv'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'searchlayout'");
    target.searchlayout = finder.castView(view, R.id.layout_search, "field 'searchlayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.gallavik.yn.app.ui.fragment.FindCarFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: target is nulled after clearing, so a second call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields that bind filled.
     */
    protected void unbind(T target) {
      target.refreshRecyclerView = null;
      target.startareatv = null;
      target.endareatv = null;
      target.searchlayout = null;
    }
  }
}
