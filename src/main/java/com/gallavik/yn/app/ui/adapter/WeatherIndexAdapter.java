/*
 * Binds WeatherIndex items to a RecyclerView, each row a WeatherIndexHolder inflated from
 * layout_weather_index_list, with the list itself kept by RecyclerAdapter.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.WeatherIndex;
import com.gallavik.yn.app.ui.adapter.ViewHolder.WeatherIndexHolder;

import java.util.List;

public class WeatherIndexAdapter extends RecyclerAdapter<WeatherIndex> {

    public WeatherIndexAdapter(Context context, List<WeatherIndex> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder<WeatherIndex> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new WeatherIndexHolder(parent, R.layout.layout_weather_index_list);
    }
}
