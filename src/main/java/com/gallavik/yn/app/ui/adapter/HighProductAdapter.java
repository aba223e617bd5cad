/*
 * Recycler adapter for ProductInfor items. The RecyclerAdapter base keeps the data, and every view
 * type gets a HighProductHolder on layout_high_product__list.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.ProductInfor;
import com.gallavik.yn.app.ui.adapter.ViewHolder.HighProductHolder;

import java.util.List;

public class HighProductAdapter extends RecyclerAdapter<ProductInfor> {

    public HighProductAdapter(Context context, List<ProductInfor> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder<ProductInfor> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new HighProductHolder(parent, R.layout.layout_high_product__list);
    }
}
