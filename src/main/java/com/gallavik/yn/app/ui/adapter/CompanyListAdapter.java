/*
 * Recycler adapter for CompanyInfor items that uses the layout_company_list2 row layout. It
 * creates a CompanyListHolder for every view type and leaves data storage to RecyclerAdapter.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.CompanyInfor;
import com.gallavik.yn.app.ui.adapter.ViewHolder.CompanyListHolder;

import java.util.List;

public class CompanyListAdapter extends RecyclerAdapter<CompanyInfor> {

    public CompanyListAdapter(Context context, List<CompanyInfor> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder<CompanyInfor> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new CompanyListHolder(parent, R.layout.layout_company_list2);
    }
}
