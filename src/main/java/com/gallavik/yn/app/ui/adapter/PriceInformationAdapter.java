/*
 * Shows PriceInfor records in a RecyclerView. The raw List goes straight to RecyclerAdapter, and
 * each row is a PriceInformationHolder on layout_price_information_list, regardless of viewType.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.PriceInfor;
import com.gallavik.yn.app.ui.adapter.ViewHolder.PriceInformationHolder;

import java.util.List;

public class PriceInformationAdapter extends RecyclerAdapter<PriceInfor> {

    public PriceInformationAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {

        return new PriceInformationHolder(parent, R.layout.layout_price_information_list);
    }

}
