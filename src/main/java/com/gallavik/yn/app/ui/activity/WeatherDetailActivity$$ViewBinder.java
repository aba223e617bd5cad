/*
 * Connects a WeatherDetailActivity's view fields to the views in its layout, and later clears
 * them. bind looks up each view by its resource id in the given source, casts it to the field's
 * type and stores it on the target. It then returns an InnerUnbinder that holds that target.
 * Calling unbind on that object sets the same thirteen fields back to null and drops its
 * reference, so it can be called only once.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.widget.LineChartViewDouble;
import com.zyl.widget.scrowview.ObservableScrollView;

public class WeatherDetailActivity$$ViewBinder<T extends com.gallavik.yn.app.ui.activity.WeatherDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, through an overridable hook, and it keeps the
    // target so that unbind can reach the same fields later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception that names the quoted field when the id is not found in
    // source, so a layout missing any of these views stops binding at that step instead of leaving
    // a field null.
    view = finder.findRequiredView(source, R.id.img_weather_detail, "field 'weatherimg'");
    // castView checks the found view against the field's declared type; the quoted string is used
    // only to label the error.
    target.weatherimg = finder.castView(view, R.id.img_weather_detail, "field 'weatherimg'");
    view = finder.findRequiredView(source, R.id.tv_weather_tem, "field 'temDetailtv'");
    target.temDetailtv = finder.castView(view, R.id.tv_weather_tem, "field 'temDetailtv'");
    view = finder.findRequiredView(source, R.id.tv_weather_detail, "field 'weatherDetailtv'");
    target.weatherDetailtv = finder.castView(view, R.id.tv_weather_detail, "field 'weatherDetailtv'");
    view = finder.findRequiredView(source, R.id.tv_pm, "field 'pmtv'");
    target.pmtv = finder.castView(view, R.id.tv_pm, "field 'pmtv'");
    view = finder.findRequiredView(source, R.id.tv_pm_des, "field 'pmdestv'");
    target.pmdestv = finder.castView(view, R.id.tv_pm_des, "field 'pmdestv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titletv'");
    target.titletv = finder.castView(view, R.id.tv_title, "field 'titletv'");
    view = finder.findRequiredView(source, R.id.layout_root, "field 'titlelayout'");
    target.titlelayout = finder.castView(view, R.id.layout_root, "field 'titlelayout'");
    view = finder.findRequiredView(source, R.id.tv_wind_detail, "field 'windtv'");
    target.windtv = finder.castView(view, R.id.tv_wind_detail, "field 'windtv'");
    view = finder.findRequiredView(source, R.id.weather_line, "field 'weatherlineview'");
    target.weatherlineview = finder.castView(view, R.id.weather_line, "field 'weatherlineview'");
    view = finder.findRequiredView(source, R.id.layout_main, "field 'mainlayout'");
    target.mainlayout = finder.castView(view, R.id.layout_main, "field 'mainlayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'weatherRecyclerView'");
    target.weatherRecyclerView = finder.castView(view, R.id.recycler_view, "field 'weatherRecyclerView'");
    view = finder.findRequiredView(source, R.id.recycler_view_index, "field 'indexRecyclerView'");
    target.indexRecyclerView = finder.castView(view, R.id.recycler_view_index, "field 'indexRecyclerView'");
    view = finder.findRequiredView(source, R.id.scrollView_weather, "field 'observableScrollView'");
    target.observableScrollView = finder.castView(view, R.id.scrollView_weather, "field 'observableScrollView'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass, for example one that
   * clears extra fields in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.gallavik.yn.app.ui.activity.WeatherDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only rule always holds: the first call clears the fields and nulls target,
     * and a second call finds target null and throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that always receives a non-null target; it nulls exactly the fields that
     * bind assigned.
     */
    protected void unbind(T target) {
      target.weatherimg = null;
      target.temDetailtv = null;
      target.weatherDetailtv = null;
      target.pmtv = null;
      target.pmdestv = null;
      target.titletv = null;
      target.titlelayout = null;
      target.windtv = null;
      target.weatherlineview = null;
      target.mainlayout = null;
      target.weatherRecyclerView = null;
      target.indexRecyclerView = null;
      target.observableScrollView = null;
    }
  }
}
