/*
 * Binds an EmployInfor bean to a job row showing the title, salary, source and a shortened
 * creation date. On tap it opens the employment detail activity with the bean under the key
 * intent_data. The views are looked up in onInitializeView before the base call and filled in
 * setData.
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.EmployInfor;
import com.gallavik.yn.app.ui.activity.RuralEmplymentDetailActivity;

public class RuralEmploymentHolder extends BaseViewHolder<EmployInfor> {
    private Context mcontext;
    private TextView jobnametv, jobMoneytv, jobsourcetv, jobdatetv;

    public RuralEmploymentHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);

        mcontext = itemView.getContext();
    }

    @Override
    public void setData(EmployInfor object) {
        // Blanking all four views first means that any field that is empty in the bean shows
        // nothing, rather than text left over from a bean bound earlier.
        jobnametv.setText("");
        jobMoneytv.setText("");
        jobsourcetv.setText("");
        jobdatetv.setText("");
        if (!TextUtils.isEmpty(object.getEmployJob())) {
            jobnametv.setText(object.getEmployJob());
        }
        if (!TextUtils.isEmpty(object.getSalary())) {
            jobMoneytv.setText(object.getSalary());
        }
        if (!TextUtils.isEmpty(object.getDtSource())) {
            jobsourcetv.setText(object.getDtSource());
        }
        if (!TextUtils.isEmpty(object.getCreateDate())) {
            // Only strings longer than 11 characters are cut, to their first 10. A 19-character
            // timestamp shows its leading 10 characters, while an 11-character value is shown
            // whole.
            jobdatetv.setText(object.getCreateDate().length() > 11 ? object.getCreateDate().substring(0, 10) :
                    object.getCreateDate());
        }
        super.setData(object);
    }

    @Override
    public void onInitializeView() {
        jobnametv = (TextView) findViewById(R.id.tv_job_name)
        ;
        jobMoneytv = (TextView) findViewById(R.id.tv_job_money)
        ;
        jobsourcetv = (TextView) findViewById(R.id.tv_job_source)
        ;
        jobdatetv = (TextView) findViewById(R.id.tv_job_date)
        ;
        super.onInitializeView();
    }

    @Override
    public void onItemViewClick(EmployInfor object) {
        mcontext.startActivity(new Intent(mcontext, RuralEmplymentDetailActivity.class)
                .putExtra("intent_data", object));
        super.onItemViewClick(object);
    }
}
