/*
 * Connects the area-choosing screen's annotated view fields to its inflated layout and later
 * releases them. bind looks up six views by id through the Finder, casts each to its field type
 * and stores it on the target, then returns an unbinder that holds the target. The unbinder's
 * unbind nulls the same six fields and drops the target, so it may run only once; a second call
 * throws. createUnbinder is the hook where a subclass can supply a different unbinder.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;
import com.zyl.widget.scrowview.CustomGridView;

public class AreaChooseActivity$$ViewBinder<T extends AreaChooseActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and castView fails when the
    // view is not of the field's type; the quoted field name is the label used in those failure
    // messages.
    view = finder.findRequiredView(source, R.id.tv_location_area, "field 'locationareatv'");
    target.locationareatv = (TextView) finder.castView(view, R.id.tv_location_area, "field 'locationareatv'");
    view = finder.findRequiredView(source, R.id.tv_loc_area, "field 'locareatv'");
    target.locareatv = (TextView) finder.castView(view, R.id.tv_loc_area, "field 'locareatv'");
    view = finder.findRequiredView(source, R.id.tv_location_hand, "field 'relocationtv'");
    target.relocationtv = (TextView) finder.castView(view, R.id.tv_location_hand, "field 'relocationtv'");
    view = finder.findRequiredView(source, R.id.gridview_hot_place, "field 'hotplcaeGridView'");
    target.hotplcaeGridView = (CustomGridView) finder.castView(view, R.id.gridview_hot_place, "field 'hotplcaeGridView'");
    view = finder.findRequiredView(source, R.id.layout_hot_place, "field 'hotplacelayout'");
    target.hotplacelayout = (LinearLayout) finder.castView(view, R.id.layout_hot_place, "field 'hotplacelayout'");
    view = finder.findRequiredView(source, R.id.layout_location, "field 'locationlayout'");
    target.locationlayout = (RelativeLayout) finder.castView(view, R.id.layout_location, "field 'locationlayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AreaChooseActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.locationareatv = null;
      target.locareatv = null;
      target.relocationtv = null;
      target.hotplcaeGridView = null;
      target.hotplacelayout = null;
      target.locationlayout = null;
    }
  }
}
