/*
 * Lists NewsInfor items in a RecyclerView. RecyclerAdapter holds the data, and
 * onCreateBaseViewHolder makes one NewsViewHolder per row from layout_news__list, whatever the
 * view type.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.NewsInfor;
import com.gallavik.yn.app.ui.adapter.ViewHolder.NewsViewHolder;

import java.util.List;

public class NewsAdapter extends RecyclerAdapter<NewsInfor> {

    public NewsAdapter(Context context, List<NewsInfor> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder<NewsInfor> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(parent, R.layout.layout_news__list);
    }


}
