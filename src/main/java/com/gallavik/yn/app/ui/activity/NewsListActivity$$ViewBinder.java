/*
 * Binds the search EditText of a NewsListActivity and clears it again. bind looks up the view with
 * id et_search in the given source, casts it and stores it in the target's searchet field. It then
 * returns an InnerUnbinder that keeps the target until unbind nulls that field.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class NewsListActivity$$ViewBinder<T extends NewsListActivity>
    implements ViewBinder<T>
{


    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.et_search, "field 'searchet'");
        target.searchet = finder.castView(view, R.id.et_search, "field 'searchet'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Simple unbinder that holds all of the view references.
     */
    protected static class InnerUnbinder<T extends NewsListActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target already null and throws, so each unbinder clears its
            // binding only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.searchet = null;
        }
    }
}
