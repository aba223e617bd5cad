/*
 * Binds the four views of a NewsitemDetaiActivity and clears them again. bind looks up the title,
 * source and date TextViews and the WebView by id in the given source, casts each one and stores
 * it in the matching target field. It then returns an InnerUnbinder that keeps the target until
 * unbind nulls all four fields.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class NewsitemDetaiActivity$$ViewBinder<T extends NewsitemDetaiActivity>
    implements ViewBinder<T>
{


    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each id goes through findRequiredView, so a layout that lacks any of these views fails
        // during binding instead of leaving a field null.
        view = finder.findRequiredView(source, R.id.tv_brief_title, "field 'brieftitletv'");
        target.brieftitletv = finder.castView(view, R.id.tv_brief_title, "field 'brieftitletv'");
        view = finder.findRequiredView(source, R.id.tv_brief_source, "field 'briefsourcetv'");
        target.briefsourcetv = finder.castView(view, R.id.tv_brief_source, "field 'briefsourcetv'");
        view = finder.findRequiredView(source, R.id.tv_brief_date, "field 'briefdatetv'");
        target.briefdatetv = finder.castView(view, R.id.tv_brief_date, "field 'briefdatetv'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
        target.webView = finder.castView(view, R.id.webview, "field 'webView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Simple unbinder that holds all of the view references.
     */
    protected static class InnerUnbinder<T extends NewsitemDetaiActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // After the first unbind the target is null, so a second call throws instead of
            // clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Subclasses can override this to clear more fields; the final unbind() calls it once per
         * binding.
         */
        protected void unbind(T target) {
            target.brieftitletv = null;
            target.briefsourcetv = null;
            target.briefdatetv = null;
            target.webView = null;
        }
    }
}
