/*
 * Recycler adapter for AskInfor items. The RecyclerAdapter base holds the data, and every view
 * type gets an AskHolder built on the layout_ask_list row layout.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.AskInfor;
import com.gallavik.yn.app.ui.adapter.ViewHolder.AskHolder;

import java.util.List;

public class AskAdapter extends RecyclerAdapter<AskInfor> {

    public AskAdapter(Context context, List<AskInfor> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder<AskInfor> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new AskHolder(parent, R.layout.layout_ask_list);
    }
}
