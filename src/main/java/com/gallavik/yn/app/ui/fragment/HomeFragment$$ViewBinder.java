/*
 * Looks up eight views by resource id in a source object and stores each one, cast to its field's
 * type, into a HomeFragment's fields. It then returns an unbinder that clears those same fields.
 * Binding and unbinding touch the same eight fields, so a field added to one must also be added to
 * the other. An unbinder clears the fields only once, and a second call fails.
 */
package com.gallavik.yn.app.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.widget.ZSwipeRefreshLayout;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.zyl.widget.scrowview.ObservableScrollView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created before any lookup, so the returned unbinder holds the same target whose fields
        // are filled below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each required lookup fails if the id is absent from the source. The quoted field name
        // only labels that failure, and the cast that follows checks the view against the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.scrollView_home, "field 'homesrcroview'");
        target.homesrcroview = finder.castView(view, R.id.scrollView_home, "field 'homesrcroview'");
        view = finder.findRequiredView(source, R.id.swipeview_home, "field 'homerefresh'");
        target.homerefresh = finder.castView(view, R.id.swipeview_home, "field 'homerefresh'");
        view = finder.findRequiredView(source, R.id.recycler_view_home, "field 'homerecyclerview'");
        target.homerecyclerview = finder.castView(view, R.id.recycler_view_home, "field 'homerecyclerview'");
        view = finder.findRequiredView(source, R.id.layout_title, "field 'titlelayout'");
        target.titlelayout = finder.castView(view, R.id.layout_title, "field 'titlelayout'");
        view = finder.findRequiredView(source, R.id.vttv_notice, "field 'noticetv'");
        target.noticetv = finder.castView(view, R.id.vttv_notice, "field 'noticetv'");
        view = finder.findRequiredView(source, R.id.img_weather, "field 'weatherimg'");
        target.weatherimg = finder.castView(view, R.id.img_weather, "field 'weatherimg'");
        view = finder.findRequiredView(source, R.id.tv_home_weather, "field 'weathertv'");
        target.weathertv = finder.castView(view, R.id.tv_home_weather, "field 'weathertv'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'locationtv'");
        target.locationtv = finder.castView(view, R.id.tv_location, "field 'locationtv'");
        return unbinder;
    }

    /**
     * Kept as a separate protected method so that a subclass can return its own unbinder, one that
     * also clears its extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so this guard turns a repeated unbind
            // into an exception instead of a silent no-op.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.homesrcroview = null;
            target.homerefresh = null;
            target.homerecyclerview = null;
            target.titlelayout = null;
            target.noticetv = null;
            target.weatherimg = null;
            target.weathertv = null;
            target.locationtv = null;
        }
    }
}
