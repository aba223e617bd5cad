/*
 * Binds PlantDisase entries to a RecyclerView, each row a PlantDiseaseHolder built from
 * layout_plant_disease_list. viewType is not used, so all rows share one holder and layout.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.PlantDisase;
import com.gallavik.yn.app.ui.adapter.ViewHolder.PlantDiseaseHolder;

import java.util.List;

public class PlantDiseaseAdapter extends RecyclerAdapter<PlantDisase> {

    public PlantDiseaseAdapter(Context context, List<PlantDisase> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder<PlantDisase> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new PlantDiseaseHolder(parent, R.layout.layout_plant_disease_list);
    }
}
