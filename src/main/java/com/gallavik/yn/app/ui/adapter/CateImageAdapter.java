/*
 * Recycler adapter over a list of image strings, creating a CateImageHolder on layout_cate_img for
 * every view type. The constructor logs the whole list, so a null data list throws a
 * NullPointerException there.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.ui.adapter.ViewHolder.CateImageHolder;
import com.gallavik.yn.app.util.LogUtils;

import java.util.List;

public class CateImageAdapter extends RecyclerAdapter<String> {

    public CateImageAdapter(Context context, List<String> data) {
        super(context, data);
        LogUtils.i("ccc", data.toString());
    }

    @Override
    public BaseViewHolder<String> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new CateImageHolder(parent, R.layout.layout_cate_img);
    }
}
