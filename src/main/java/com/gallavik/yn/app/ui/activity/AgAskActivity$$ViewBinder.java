/*
 * Binds and releases the nine view fields of AgAskActivity for Butter Knife. bind looks up each id
 * in source, casts the view into the matching target field and returns an InnerUnbinder holding
 * the target. Calling unbind on it nulls the same nine fields, so the activity stops holding its
 * views.
 */
package com.gallavik.yn.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gallavik.yn.app.R;

public class AgAskActivity$$ViewBinder<T extends com.gallavik.yn.app.ui.activity.AgAskActivity>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // Each lookup is required: the first id missing from the layout throws an error naming the
        // quoted field, and the fields after it stay unset.
        view = finder.findRequiredView(source, R.id.gridview_photo_list, "field 'photoGridView'");
        target.photoGridView = finder.castView(view, R.id.gridview_photo_list, "field 'photoGridView'");
        view = finder.findRequiredView(source, R.id.tv_plant_type_name, "field 'planttypetv'");
        target.planttypetv = finder.castView(view, R.id.tv_plant_type_name, "field 'planttypetv'");
        view = finder.findRequiredView(source, R.id.btn_publish, "field 'publishbtn'");
        target.publishbtn = finder.castView(view, R.id.btn_publish, "field 'publishbtn'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'titletv'");
        target.titletv = finder.castView(view, R.id.tv_title, "field 'titletv'");
        view = finder.findRequiredView(source, R.id.et_remark, "field 'remarket'");
        target.remarket = finder.castView(view, R.id.et_remark, "field 'remarket'");
        view = finder.findRequiredView(source, R.id.et_doctor_title, "field 'titleet'");
        target.titleet = finder.castView(view, R.id.et_doctor_title, "field 'titleet'");
        view = finder.findRequiredView(source, R.id.et_doctor_content, "field 'contentet'");
        target.contentet = finder.castView(view, R.id.et_doctor_content, "field 'contentet'");
        view = finder.findRequiredView(source, R.id.et_place, "field 'placeet'");
        target.placeet = finder.castView(view, R.id.et_place, "field 'placeet'");
        view = finder.findRequiredView(source, R.id.img_person_photo, "field 'photoimg'");
        target.photoimg = finder.castView(view, R.id.img_person_photo, "field 'photoimg'");
        return unbinder;
    }

    /**
     * Because it is protected, a subclass binder can return an unbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.gallavik.yn.app.ui.activity.AgAskActivity>
            implements Unbinder {
        /**
         * The first unbind sets this to null, which is how a repeated call is detected.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws IllegalStateException instead of nulling the fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * This must list the same fields as bind; a field bound there but left out here keeps its
         * view after unbinding.
         */
        protected void unbind(T target) {
            target.photoGridView = null;
            target.planttypetv = null;
            target.publishbtn = null;
            target.titletv = null;
            target.remarket = null;
            target.titleet = null;
            target.contentet = null;
            target.placeet = null;
            target.photoimg = null;
        }
    }
}
