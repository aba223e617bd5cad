/*
 * Shows ObjectListBean.RowsBean entries in a RecyclerView, creating one LookForObjItemHolder per
 * row from item_look_for_object. The raw List passed in goes to RecyclerAdapter unchanged.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.ObjectListBean;
import com.gallavik.yn.app.ui.adapter.ViewHolder.LookForObjItemHolder;

import java.util.List;

public class LookForObjectAdapter extends RecyclerAdapter<ObjectListBean.RowsBean>{
    public LookForObjectAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder and layout, so viewType has no effect.
        return new LookForObjItemHolder(parent,R.layout.item_look_for_object);
    }


}
