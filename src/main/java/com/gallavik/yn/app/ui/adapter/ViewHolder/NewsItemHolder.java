/*
 * Shows one news entry given as a plain string, and opens the price-briefing detail screen for it
 * on click.
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.ui.activity.PriceBrefingDetaiActivity;

/**
 * 新闻
 * Item
 */
public class NewsItemHolder extends BaseViewHolder<String> {
    private TextView titletv;
    private Context mcontext;

    public NewsItemHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        mcontext = parent.getContext();

    }

    @Override
    public void onInitializeView() {
        titletv = (TextView) findViewById(R.id.tv_price_briefing_title);
        super.onInitializeView();
    }

    @Override
    public void setData(String object) {
        // Only the text before the first '@' is shown as the title, so 'Rain forecast@42' shows
        // 'Rain forecast'. A string without '@' is shown whole.
        titletv.setText(object.contains("@") ? object.split("@")[0] : object);
        super.setData(object);
    }

    @Override
    public void onItemViewClick(String object) {
        // The full string, including anything after '@', goes to the detail screen, which is
        // titled with the agriculture-news label.
        mcontext.startActivity(new Intent(mcontext, PriceBrefingDetaiActivity.class)
                .putExtra("intent_data", object)
                .putExtra("intent_title", mcontext.getString(R.string.agriculture_news)));
        super.onItemViewClick(object);
    }
}
