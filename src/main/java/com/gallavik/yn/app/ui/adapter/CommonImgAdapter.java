/*
 * Recycler adapter that creates a CommonImgHolder on layout_common_img_list for every view type.
 * Its constructor takes a raw List, so element types are not checked when compiling.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.ui.adapter.ViewHolder.CommonImgHolder;

import java.util.List;

public class CommonImgAdapter extends RecyclerAdapter<String> {

    public CommonImgAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new CommonImgHolder(parent, R.layout.layout_common_img_list);
    }
}
