/*
 * Binds a CompanyInfor to a row showing its name and registration date. Tapping the row opens
 * HighproductListActivity for that company, passing its cid under the "intent_title" key.
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.CompanyInfor;
import com.gallavik.yn.app.ui.activity.HighproductListActivity;
import com.gallavik.yn.app.util.TimeUtils;

public class LeisureAgHolder extends BaseViewHolder<CompanyInfor> {


    private TextView companyNametv;
    private TextView companydatetv;
    private Context mcontext=itemView.getContext();
    public LeisureAgHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        companyNametv = (TextView) findViewById(R.id.tv_company_title);
        companydatetv = (TextView) findViewById(R.id.tv_company_date);
    }

    @Override
    public void setData(CompanyInfor object) {
        // The name is written only when present.
        if (!TextUtils.isEmpty(object.getName())){
            companyNametv.setText(object.getName());
        }
        // reg_time is a 21-character wrapped timestamp; the digits sit at 6..19
        if (!TextUtils.isEmpty(object.getReg_time())&&object.getReg_time().length()==21) {
            // TimeUtils.formateData receives the 13 characters at positions 6 to 18. A value of
            // any other length leaves the date view unchanged.
            companydatetv.setText(TimeUtils.formateData(object.getReg_time().substring(6,19)));
        }
        super.setData(object);
    }

    @Override
    public void onItemViewClick(CompanyInfor object) {
        // The extra key is "intent_title", but the value it carries is the company's cid.
        mcontext.startActivity(new Intent(mcontext, HighproductListActivity.class).putExtra("intent_title",object.getCid()));
        super.onItemViewClick(object);
    }
}
