/*
 * Feeds VillageOfGoodsBean.RowsBean rows to a RecyclerView as MyVillageOfficerGoodsItemHolder
 * views built on item_village_officer_good_object.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.app.MyApplication;
import com.gallavik.yn.app.model.bean.VillageOfGoodsBean;
import com.gallavik.yn.app.ui.adapter.ViewHolder.MyVillageOfficerGoodsItemHolder;

import java.util.List;

public class MyVillageOfficerListAdapter extends RecyclerAdapter<VillageOfGoodsBean.RowsBean> {

    public MyVillageOfficerListAdapter(Context context, List data) {
        super(context, data);
        // Initializes Fresco with MyApplication.frescoConfig each time an adapter is constructed,
        // using the context it receives. This runs after super, so the data is already stored.
        Fresco.initialize(context, MyApplication.frescoConfig(context));
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new MyVillageOfficerGoodsItemHolder(parent,R.layout.item_village_officer_good_object);
    }



}
