/*
 * Binds the publish screen's views into the activity's fields and connects five clickable views to
 * its single onViewClicked handler. bind looks up each id in source, casts it to the field's
 * declared type and stores it on the target. For each clickable view it also keeps the raw View in
 * the unbinder, so the listener can be removed later. The unbinder holds the target until unbind
 * is called once. That call clears every field and listener and then drops the target, so a second
 * call throws.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.gallavik.yn.app.R;
import com.zyl.widget.scrowview.CustomGridView;

import de.hdodenhof.circleimageview.CircleImageView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class PublishObjectActivity$$ViewBinder<T extends com.gallavik.yn.app.ui.activity.PublishObjectActivity> implements ViewBinder<T> {
  /**
   * Butter Knife's findRequiredView throws, with the quoted text naming the field, when the id is
   * missing from source. castView does the same when the widget type does not match the field
   * type. So every field is non-null once bind returns normally.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // right after it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One variable is reused for every lookup, so each clickable view must be stored in the
    // unbinder before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.gridview_photo_list, "field 'photoGridView'");
    target.photoGridView = finder.<CustomGridView>castView(view, R.id.gridview_photo_list, "field 'photoGridView'");
    view = finder.findRequiredView(source, R.id.img_person_photo, "field 'imgPersonPhoto'");
    target.imgPersonPhoto = finder.<CircleImageView>castView(view, R.id.img_person_photo, "field 'imgPersonPhoto'");
    view = finder.findRequiredView(source, R.id.tv_person_name, "field 'tvPersonName'");
    target.tvPersonName = finder.<TextView>castView(view, R.id.tv_person_name, "field 'tvPersonName'");
    view = finder.findRequiredView(source, R.id.tv_person_tel, "field 'tvPersonTel'");
    target.tvPersonTel = finder.<TextView>castView(view, R.id.tv_person_tel, "field 'tvPersonTel'");
    view = finder.findRequiredView(source, R.id.tv_complte_qq, "field 'tvComplteQq'");
    target.tvComplteQq = finder.<TextView>castView(view, R.id.tv_complte_qq, "field 'tvComplteQq'");
    view = finder.findRequiredView(source, R.id.tv_click_update_name, "field 'tvClickUpdateName' and method 'onViewClicked'");
    target.tvClickUpdateName = finder.<TextView>castView(view, R.id.tv_click_update_name, "field 'tvClickUpdateName'");
    // The unbinder keeps the View itself, separate from the target field, so it can detach the
    // listener even after the target's fields are nulled.
    unbinder.clickUpdateNameView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, which blocks rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All five listeners call the same onViewClicked with the clicked view, and that method
        // branches on view.getId().
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.<EditText>castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.sb_text_state, "field 'sbTextState'");
    target.sbTextState = finder.<SwitchButton>castView(view, R.id.sb_text_state, "field 'sbTextState'");
    view = finder.findRequiredView(source, R.id.et_age, "field 'etAge'");
    target.etAge = finder.<EditText>castView(view, R.id.et_age, "field 'etAge'");
    view = finder.findRequiredView(source, R.id.et_height, "field 'etHeight'");
    target.etHeight = finder.<EditText>castView(view, R.id.et_height, "field 'etHeight'");
    view = finder.findRequiredView(source, R.id.et_weight, "field 'etWeight'");
    target.etWeight = finder.<EditText>castView(view, R.id.et_weight, "field 'etWeight'");
    view = finder.findRequiredView(source, R.id.tv_jiguan, "field 'tvJiguan' and method 'onViewClicked'");
    target.tvJiguan = finder.<TextView>castView(view, R.id.tv_jiguan, "field 'tvJiguan'");
    unbinder.jiguanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_married_status, "field 'tvMarriedStatus' and method 'onViewClicked'");
    target.tvMarriedStatus = finder.<TextView>castView(view, R.id.tv_married_status, "field 'tvMarriedStatus'");
    unbinder.marriedStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_degree, "field 'tvDegree' and method 'onViewClicked'");
    target.tvDegree = finder.<TextView>castView(view, R.id.tv_degree, "field 'tvDegree'");
    unbinder.degreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_place, "field 'etPlace'");
    target.etPlace = finder.<EditText>castView(view, R.id.et_place, "field 'etPlace'");
    view = finder.findRequiredView(source, R.id.et_work, "field 'etWork'");
    target.etWork = finder.<EditText>castView(view, R.id.et_work, "field 'etWork'");
    view = finder.findRequiredView(source, R.id.et_love, "field 'etLove'");
    target.etLove = finder.<EditText>castView(view, R.id.et_love, "field 'etLove'");
    view = finder.findRequiredView(source, R.id.et_self_content, "field 'etSelfContent'");
    target.etSelfContent = finder.<EditText>castView(view, R.id.et_self_content, "field 'etSelfContent'");
    view = finder.findRequiredView(source, R.id.et_wanted_object, "field 'etWantedObject'");
    target.etWantedObject = finder.<EditText>castView(view, R.id.et_wanted_object, "field 'etWantedObject'");
    view = finder.findRequiredView(source, R.id.et_love_say, "field 'etLoveSay'");
    target.etLoveSay = finder.<EditText>castView(view, R.id.et_love_say, "field 'etLoveSay'");
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onViewClicked'");
    target.btnPublish = finder.<Button>castView(view, R.id.btn_publish, "field 'btnPublish'");
    // The publish button is debounced like the others, so a fast double tap does not start two
    // submissions.
    unbinder.publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder and call unbind when the views go away.
    return unbinder;
  }

  /**
   * A subclass binder can override this hook to return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the five clicked views that bind recorded. These are needed to undo the
   * listeners and field assignments.
   */
  protected static class InnerUnbinder<T extends com.gallavik.yn.app.ui.activity.PublishObjectActivity> implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private T target;

    View clickUpdateNameView;

    View jiguanView;

    View marriedStatusView;

    View degreeView;

    View publishView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The method is final so the clear-once check always runs. Fields are cleared before target is
     * nulled, so the protected unbind still receives a live target.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind in the same order. Each clickable view's listener is set to null through the
     * stored View, then the matching target field is nulled.
     */
    protected void unbind(T target) {
      target.photoGridView = null;
      target.imgPersonPhoto = null;
      target.tvPersonName = null;
      target.tvPersonTel = null;
      target.tvComplteQq = null;
      clickUpdateNameView.setOnClickListener(null);
      target.tvClickUpdateName = null;
      target.etName = null;
      target.sbTextState = null;
      target.etAge = null;
      target.etHeight = null;
      target.etWeight = null;
      jiguanView.setOnClickListener(null);
      target.tvJiguan = null;
      marriedStatusView.setOnClickListener(null);
      target.tvMarriedStatus = null;
      degreeView.setOnClickListener(null);
      target.tvDegree = null;
      target.etPlace = null;
      target.etWork = null;
      target.etLove = null;
      target.etSelfContent = null;
      target.etWantedObject = null;
      target.etLoveSay = null;
      publishView.setOnClickListener(null);
      target.btnPublish = null;
    }
  }
}
