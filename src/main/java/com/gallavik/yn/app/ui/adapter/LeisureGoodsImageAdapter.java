/*
 * Binds a list of LeisureGoodsInfor to a RecyclerView. RecyclerAdapter keeps the data, and each
 * row is a LeisureGoodsHolder inflated from layout_leisure_goods_list.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.LeisureGoodsInfor;
import com.gallavik.yn.app.ui.adapter.ViewHolder.LeisureGoodsHolder;
import com.gallavik.yn.app.util.LogUtils;

import java.util.List;

public class LeisureGoodsImageAdapter extends RecyclerAdapter<LeisureGoodsInfor> {

    public LeisureGoodsImageAdapter(Context context, List<LeisureGoodsInfor> data) {
        super(context, data);
        // Logs the whole list under tag ccc when the adapter is built. The data must not be null,
        // since toString is called on it directly.
        LogUtils.i("ccc",data.toString());
    }

    @Override
    public BaseViewHolder<LeisureGoodsInfor> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new LeisureGoodsHolder(parent, R.layout.layout_leisure_goods_list);
    }


}
