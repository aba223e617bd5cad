/*
 * Recycler adapter for CarGoInfor items. It creates a CarGoHolder on layout_findcar_list for every
 * view type and passes each holder the ismine flag fixed at construction.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.CarGoInfor;
import com.gallavik.yn.app.ui.adapter.ViewHolder.CarGoHolder;

import java.util.List;

public class CarGoAdapter extends RecyclerAdapter<CarGoInfor> {
    private boolean mismine;

    public CarGoAdapter(Context context, List<CarGoInfor> data, boolean ismine) {
        super(context, data);
        mismine = ismine;
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new CarGoHolder(parent, R.layout.layout_findcar_list, mismine);
    }
}
