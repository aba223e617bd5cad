/*
 * Binds one agriculture-technology item to a list row. The constructor keeps the item view's
 * context, onInitializeView looks up the title and date views, and setData fills them. The date is
 * hidden when the category is empty or equals the ag_kp string resource, and is shown in every
 * other case. A tap opens NewsitemDetaiActivity for items with a category and
 * AgVideoDetailActivity for items without one, passing the item under "intent_data".
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.AgTechnologInfor;
import com.gallavik.yn.app.ui.activity.AgVideoDetailActivity;
import com.gallavik.yn.app.ui.activity.NewsitemDetaiActivity;
import com.gallavik.yn.app.util.LogUtils;

/**
 * 农业技术
 */
public class AgTechnologHolder extends BaseViewHolder<AgTechnologInfor> {
    private TextView agTechtitletv, datetv;
    private Context mcontext;

    public AgTechnologHolder(ViewGroup parent, int mLayoutId) {
        super(parent, mLayoutId);
        // Kept for the string lookups in setData and for starting activities in onItemViewClick.
        mcontext = itemView.getContext();
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        agTechtitletv = (TextView) findViewById(R.id.tv_ag_technology_title);
        datetv = (TextView) findViewById(R.id.tv_ag_technology_date);
    }

    @Override
    public void setData(AgTechnologInfor object) {
        LogUtils.i("sss", "object.getCategory-------------->"+object.getCategory());
        if (!TextUtils.isEmpty(object.getTitle())) {
            // Every space is removed, not only those at the ends, so "a b " becomes "ab". An empty
            // title leaves the view's current text unchanged.
            agTechtitletv.setText(object.getTitle().replaceAll(" ", "").trim());
        }
        // Items whose category matches the ag_kp string resource get no date row at all.
        if (!TextUtils.isEmpty(object.getCategory()) && object.getCategory().equals(mcontext.getString(R.string.ag_kp))) {
            datetv.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(object.getCategory())) {
            datetv.setVisibility(View.GONE);
        } else {
            datetv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(object.getIntime())) {
                // Times longer than a date keep only the date (yyyy-MM-dd). Shorter times are shown
                // whole.
                datetv.setText(object.getIntime().length() > 10 ? object.getIntime().substring(0, 10) : object.getIntime());
            } else {
                // The text is cleared here so that the date of an earlier item bound to this row
                // is not left showing.
                datetv.setText("");
            }
        }
        super.setData(object);
    }

    @Override
    public void onItemViewClick(AgTechnologInfor object) {
        super.onItemViewClick(object);
        // Only a null category picks the video screen. An empty-string category still opens the
        // news detail with the agricultural_technology title.
        if (object.getCategory() != null) {
            mcontext.startActivity(new Intent(mcontext, NewsitemDetaiActivity.class)
                    .putExtra("intent_data", object)
                    .putExtra("intent_title", mcontext.getString(R.string.agricultural_technology)));
        } else {
            mcontext.startActivity(new Intent(mcontext, AgVideoDetailActivity.class)
                    .putExtra("intent_data", object));
        }
    }
}
