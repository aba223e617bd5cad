/*
 * Binds EmployInfor items to a RecyclerView. Each row is created as a RuralEmploymentHolder from
 * layout_rural_employment_list, and RecyclerAdapter stores the data.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.EmployInfor;
import com.gallavik.yn.app.ui.adapter.ViewHolder.RuralEmploymentHolder;

import java.util.List;

public class RuralEmploymentAdapter extends RecyclerAdapter<EmployInfor> {

    public RuralEmploymentAdapter(Context context, List<EmployInfor> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new RuralEmploymentHolder(parent, R.layout.layout_rural_employment_list);
    }

}
