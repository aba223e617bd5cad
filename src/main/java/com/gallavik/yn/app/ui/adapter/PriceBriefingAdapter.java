/*
 * Adapts PriceBriefInfor items for a RecyclerView. Every row is a PriceBrefingHolder inflated from
 * layout_price_briefing__list, the same row layout the string and Yn news adapters use.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.PriceBriefInfor;
import com.gallavik.yn.app.ui.adapter.ViewHolder.PriceBrefingHolder;

import java.util.List;

public class PriceBriefingAdapter extends RecyclerAdapter<PriceBriefInfor> {

    public PriceBriefingAdapter(Context context, List<PriceBriefInfor> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new PriceBrefingHolder(parent, R.layout.layout_price_briefing__list);
    }
}
