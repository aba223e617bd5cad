/*
 * Recycler adapter for AgTechnologInfor items. Data storage and binding come from the
 * RecyclerAdapter base; this class only supplies an AgTechnologHolder built on
 * layout_ag_technology_list, whatever the view type.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.AgTechnologInfor;
import com.gallavik.yn.app.ui.adapter.ViewHolder.AgTechnologHolder;

import java.util.List;

public class AgTechnologAdapter extends RecyclerAdapter<AgTechnologInfor> {

    public AgTechnologAdapter(Context context, List<AgTechnologInfor> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder<AgTechnologInfor> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new AgTechnologHolder(parent, R.layout.layout_ag_technology_list);
    }
}
