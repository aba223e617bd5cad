/*
 * Recycler adapter for LeisureInfor items. It creates a LeisureHolder on layout_ag_leisure_list
 * for every view type and passes each holder the type string. With the two-argument constructor,
 * mtype stays null, and null is what every holder receives.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.LeisureInfor;
import com.gallavik.yn.app.ui.adapter.ViewHolder.LeisureHolder;

import java.util.List;

public class LeisureAgListAdapter extends RecyclerAdapter<LeisureInfor> {
    private String mtype;

    public LeisureAgListAdapter(Context context, List<LeisureInfor> data) {
        super(context, data);
    }

    /**
     * The type is stored once here and shared by every holder this adapter creates.
     */
    public LeisureAgListAdapter(Context context, List<LeisureInfor> data, String type) {
        super(context, data);
        mtype = type;
    }

    @Override
    public BaseViewHolder<LeisureInfor> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new LeisureHolder(parent, R.layout.layout_ag_leisure_list, mtype);
    }
}
