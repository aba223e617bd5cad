/*
 * Looks up each of the detail activity's views by id, casts it and stores it in the activity's
 * package-visible fields. The two quiz text views are also wired to the activity's onClick. It
 * returns an unbinder that later removes those listeners and nulls every field. bind must run
 * before the activity touches any bound field, and findRequiredView stops the bind if an id is
 * missing from the inflated layout. The unbinder keeps its own references to the two clickable
 * views so it can detach their listeners.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;
import com.zyl.widget.banner.ConvenientBanner;
import com.zyl.widget.scrowview.CustomGridView;

public class PlantDiseaseDetailActivity$$ViewBinder<T extends PlantDiseaseDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.gridview_plant_disease, "field 'pdImgGridView'");
    target.pdImgGridView = finder.castView(view, R.id.gridview_plant_disease, "field 'pdImgGridView'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.bch_detail_tv_quiz, "field 'bchDetailEtQuiz' and method 'onClick'");
    target.bchDetailEtQuiz = finder.castView(view, R.id.bch_detail_tv_quiz, "field 'bchDetailEtQuiz'");
    // The unbinder holds this view itself so unbind can clear its listener independently of the
    // target's field.
    unbinder.bchDetailEtQuizView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so one burst of clicks reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.convenientbanner, "field 'convenientbanner'");
    target.convenientbanner = finder.castView(view, R.id.convenientbanner, "field 'convenientbanner'");
    view = finder.findRequiredView(source, R.id.bch_detail_rv_agrip, "field 'bchDetailRvAgrip'");
    target.bchDetailRvAgrip = finder.castView(view, R.id.bch_detail_rv_agrip, "field 'bchDetailRvAgrip'");
    view = finder.findRequiredView(source, R.id.bch_detail_quiz, "field 'bchDetailQuiz' and method 'onClick'");
    target.bchDetailQuiz = finder.castView(view, R.id.bch_detail_quiz, "field 'bchDetailQuiz'");
    unbinder.bchDetailQuizView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bch_detail_name, "field 'bchDetailName'");
    target.bchDetailName = finder.castView(view, R.id.bch_detail_name, "field 'bchDetailName'");
    return unbinder;
  }

  /**
   * Protected so a binder for a subclass of the activity can return an unbinder that also clears
   * the subclass's fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PlantDiseaseDetailActivity> implements Unbinder {
    private T target;

    View bchDetailEtQuizView;

    View bchDetailQuizView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so unbind works exactly once and a second
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each clickable view the listener is removed from the held view before the activity's
     * field is nulled, so the listener no longer points back at the activity.
     */
    protected void unbind(T target) {
      target.pdImgGridView = null;
      target.webView = null;
      bchDetailEtQuizView.setOnClickListener(null);
      target.bchDetailEtQuiz = null;
      target.convenientbanner = null;
      target.bchDetailRvAgrip = null;
      bchDetailQuizView.setOnClickListener(null);
      target.bchDetailQuiz = null;
      target.bchDetailName = null;
    }
  }
}
