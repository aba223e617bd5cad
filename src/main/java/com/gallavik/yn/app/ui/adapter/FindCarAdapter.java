/*
 * Recycler adapter for GoodInfor items that builds a FindCarHolder on layout_findcar_list for
 * every view type, passing the ismine flag set at construction. The constructor takes a raw List.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.GoodInfor;
import com.gallavik.yn.app.ui.adapter.ViewHolder.FindCarHolder;

import java.util.List;

public class FindCarAdapter extends RecyclerAdapter<GoodInfor> {
    private boolean mismine;

    public FindCarAdapter(Context context, List data, boolean ismine) {
        super(context, data);
        mismine = ismine;
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new FindCarHolder(parent, R.layout.layout_findcar_list, mismine);
    }
}
