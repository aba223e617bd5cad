/*
 * Binds one NewsInfor bean to a news row showing the title and a shortened date, and on tap opens
 * the news detail activity. The context kept from the parent group is used only to start that
 * activity and to read its title string.
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.NewsInfor;
import com.gallavik.yn.app.ui.activity.NewsitemDetaiActivity;

public class YnNewsItemHolder extends BaseViewHolder<NewsInfor> {
    private TextView titletv, datetv;
    private Context mcontext;

    public YnNewsItemHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        mcontext = parent.getContext();
    }

    @Override
    public void onInitializeView() {
        titletv = (TextView) findViewById(R.id.tv_price_briefing_title)
        ;
        datetv = (TextView) findViewById(R.id.tv_price_briefing_date)
        ;
        super.onInitializeView();
    }

    @Override
    public void setData(NewsInfor object) {
        if (!TextUtils.isEmpty(object.getTitle())) {
            titletv.setText(object.getTitle());
        }
        if (!TextUtils.isEmpty(object.getAddTime())) {
            // Dates longer than 10 characters are cut to their first 10. An 11-character value
            // loses its last character, while a 10-character one is shown whole.
            datetv.setText(object.getAddTime().length() > 10 ? object.getAddTime().substring(0, 10) :
                    object.getAddTime());

        }
        super.setData(object);
    }

    @Override
    public void onItemViewClick(NewsInfor object) {

        // The detail screen gets the bean under intent_data and the agriculture_news string as
        // intent_title.
        mcontext.startActivity(new Intent(mcontext, NewsitemDetaiActivity.class)
                .putExtra("intent_data", object).putExtra("intent_title", mcontext.getString
                        (R.string.agriculture_news)));
        super.onItemViewClick(object);
    }
}
