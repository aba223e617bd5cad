/*
 * Adapts SupplyInfor items for a RecyclerView, building each row as a MarketHolder from
 * layout_market_list and passing it the mismine flag given at construction.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.SupplyInfor;
import com.gallavik.yn.app.ui.adapter.ViewHolder.MarketHolder;

import java.util.List;

public class MarketAdapter extends RecyclerAdapter<SupplyInfor> {

    /**
     * Set once in the constructor and forwarded unchanged to every holder, so the false
     * initializer is always overwritten.
     */
    private boolean mismine=false;

    public MarketAdapter(Context context, List<SupplyInfor> data,boolean ismine) {
        super(context, data);
        this.mismine=ismine;
    }
    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new MarketHolder(parent, R.layout.layout_market_list,mismine);
    }
}
