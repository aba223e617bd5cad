/*
 * Feeds VillageOfGoodsBean.RowsBean rows to a RecyclerView as VillageOfficerGoodsItemHolder views
 * on item_village_officer_good_object, the same layout MyVillageOfficerListAdapter uses.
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
import com.gallavik.yn.app.ui.adapter.ViewHolder.VillageOfficerGoodsItemHolder;

import java.util.List;

public class VillageOfficerListAdapter extends RecyclerAdapter<VillageOfGoodsBean.RowsBean> {

    public VillageOfficerListAdapter(Context context, List data) {
        super(context, data);
        // Initializes Fresco with MyApplication.frescoConfig on every construction, using the
        // passed context, after super has stored the data.
        Fresco.initialize(context, MyApplication.frescoConfig(context));
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new VillageOfficerGoodsItemHolder(parent,R.layout.item_village_officer_good_object);
    }



}
