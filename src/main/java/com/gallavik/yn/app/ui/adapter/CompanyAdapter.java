/*
 * Recycler adapter for CompanyInfor items. Storage and binding stay in the RecyclerAdapter base,
 * and every view type gets a CompanyHolder on layout_company_list.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.CompanyInfor;
import com.gallavik.yn.app.ui.adapter.ViewHolder.CompanyHolder;

import java.util.List;

public class CompanyAdapter extends RecyclerAdapter<CompanyInfor> {

    public CompanyAdapter(Context context, List<CompanyInfor> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder<CompanyInfor> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new CompanyHolder(parent, R.layout.layout_company_list);
    }
}
