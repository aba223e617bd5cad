/*
 * Binds the publish-market fragment's views by id and later releases them, in the form used by
 * ButterKnife view binders. `bind` looks up each required view in `source` through the `Finder`,
 * casts it to the field's type and assigns it to the target's field. It then returns an unbinder
 * that holds the target. That unbinder's `unbind` nulls the same fields and drops the target, so
 * `bind` must run before `unbind`, and `unbind` works only once.
 */
package com.gallavik.yn.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;
import com.zyl.widget.scrowview.CustomGridView;

/**
 * The bound type T is the fragment or a subclass, because each assignment writes directly to T's
 * package-private view fields.
 */
public class PublishMarketFragment$$ViewBinder<T extends PublishMarketFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass binder can return an unbinder
    // that clears more fields than these.
    PublishMarketFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // `findRequiredView` treats a missing id as an error; the quoted description names the field
    // in the resulting message.
    view = finder.findRequiredView(source, R.id.et_market_remark, "field 'remarket'");
    // `castView` converts the found view to the declared field type (an `EditText` here), with the
    // same description used if the cast fails.
    target.remarket = finder.castView(view, R.id.et_market_remark, "field 'remarket'");
    view = finder.findRequiredView(source, R.id.et_market_place, "field 'placeet'");
    target.placeet = finder.castView(view, R.id.et_market_place, "field 'placeet'");
    view = finder.findRequiredView(source, R.id.et_market_title, "field 'titleet'");
    target.titleet = finder.castView(view, R.id.et_market_title, "field 'titleet'");
    view = finder.findRequiredView(source, R.id.et_market_content, "field 'contentet'");
    target.contentet = finder.castView(view, R.id.et_market_content, "field 'contentet'");
    view = finder.findRequiredView(source, R.id.et_market_number, "field 'numberet'");
    target.numberet = finder.castView(view, R.id.et_market_number, "field 'numberet'");
    view = finder.findRequiredView(source, R.id.et_market_unit, "field 'unitet'");
    target.unitet = finder.castView(view, R.id.et_market_unit, "field 'unitet'");
    view = finder.findRequiredView(source, R.id.rg_publish_plate, "field 'platerg'");
    target.platerg = finder.castView(view, R.id.rg_publish_plate, "field 'platerg'");
    view = finder.findRequiredView(source, R.id.rg_publish_type, "field 'typerg'");
    target.typerg = finder.castView(view, R.id.rg_publish_type, "field 'typerg'");
    view = finder.findRequiredView(source, R.id.tv_person_name, "field 'personNametv'");
    target.personNametv = finder.castView(view, R.id.tv_person_name, "field 'personNametv'");
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'publishbtn'");
    target.publishbtn = finder.castView(view, R.id.btn_publish, "field 'publishbtn'");
    view = finder.findRequiredView(source, R.id.gridview_photo_list, "field 'photoGridView'");
    target.photoGridView = finder.castView(view, R.id.gridview_photo_list, "field 'photoGridView'");
    // The caller keeps this unbinder and calls it when the fragment's views go away.
    return unbinder;
  }

  protected PublishMarketFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new PublishMarketFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Holds a reference to the target between `bind` and `unbind`, so that `unbind` knows which
   * object's fields to clear.
   */
  protected static class InnerUnbinder<T extends PublishMarketFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first `unbind`, so a second call fails here instead of
      // touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the eleven fields that `bind` assigned, so the fragment keeps no views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.remarket = null;
      target.placeet = null;
      target.titleet = null;
      target.contentet = null;
      target.numberet = null;
      target.unitet = null;
      target.platerg = null;
      target.typerg = null;
      target.personNametv = null;
      target.publishbtn = null;
      target.photoGridView = null;
    }
  }
}
