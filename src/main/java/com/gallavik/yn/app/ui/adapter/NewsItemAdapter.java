/*
 * Shows plain strings in a RecyclerView as NewsItemHolder rows, reusing the
 * layout_price_briefing__list row layout. The raw List should hold String values, since that is
 * the adapter's element type.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.ui.adapter.ViewHolder.NewsItemHolder;

import java.util.List;

public class NewsItemAdapter extends RecyclerAdapter<String> {
    public NewsItemAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {

        return new NewsItemHolder(parent, R.layout.layout_price_briefing__list);
    }

}
