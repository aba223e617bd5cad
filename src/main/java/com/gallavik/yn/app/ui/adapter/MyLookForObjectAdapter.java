/*
 * Lists ObjectListBean.RowsBean entries as MyLookForObjItemHolder rows. It inflates
 * item_look_for_object, the same row layout LookForObjectAdapter uses, so the two lists differ
 * only in the holder that binds each row.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.ObjectListBean;
import com.gallavik.yn.app.ui.adapter.ViewHolder.MyLookForObjItemHolder;

import java.util.List;

public class MyLookForObjectAdapter extends RecyclerAdapter<ObjectListBean.RowsBean>{
    public MyLookForObjectAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new MyLookForObjItemHolder(parent,R.layout.item_look_for_object);
    }


}
