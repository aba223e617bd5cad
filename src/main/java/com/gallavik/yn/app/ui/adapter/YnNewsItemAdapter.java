/*
 * Shows NewsInfor items in a RecyclerView as YnNewsItemHolder rows. Every row reuses the
 * layout_price_briefing__list layout that PriceBriefingAdapter also inflates.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.NewsInfor;
import com.gallavik.yn.app.ui.adapter.ViewHolder.YnNewsItemHolder;

import java.util.List;

public class YnNewsItemAdapter extends RecyclerAdapter<NewsInfor> {
    public YnNewsItemAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {

        return new YnNewsItemHolder(parent, R.layout.layout_price_briefing__list);
    }

}
