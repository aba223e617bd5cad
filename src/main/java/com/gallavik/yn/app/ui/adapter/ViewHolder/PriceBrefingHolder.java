/*
 * Binds a market-briefing bean into a list item showing its title and creation date. A click opens
 * the shared news detail screen, titled with the briefing label.
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.PriceBriefInfor;
import com.gallavik.yn.app.ui.activity.NewsitemDetaiActivity;

/**
 * 行情简报
 * Item
 */
public class PriceBrefingHolder extends BaseViewHolder<PriceBriefInfor> {
    private TextView titletv;
    private TextView datetv;
    private Context mcontext;

    public PriceBrefingHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        mcontext = parent.getContext();

    }

    @Override
    public void onInitializeView() {
        titletv = (TextView) findViewById(R.id.tv_price_briefing_title);
        datetv = (TextView) findViewById(R.id.tv_price_briefing_date);
        super.onInitializeView();
    }

    @Override
    public void setData(PriceBriefInfor object) {
        if (!TextUtils.isEmpty(object.getTitle())) {
            titletv.setText(object.getTitle());
        }
        //2
        if (!TextUtils.isEmpty(object.getCreateDate())) {
            // Values longer than 11 characters are cut to their first 10, so a 19-character
            // timestamp shows only its first 10 characters. A value of exactly 11 characters is
            // shown whole.
            datetv.setText(object.getCreateDate().length() > 11 ? object.getCreateDate().substring(0, 10) : object.getCreateDate());
        }
        super.setData(object);
    }

    @Override
    public void onItemViewClick(PriceBriefInfor object) {
        // Reuses the news detail screen, passing the bean under 'intent_data' and the
        // price-briefing string as its title.
        mcontext.startActivity(new Intent(mcontext, NewsitemDetaiActivity.class)
                .putExtra("intent_data", object)
                .putExtra("intent_title",mcontext.getString(R.string.price_briefing)));
        super.onItemViewClick(object);
    }
}
