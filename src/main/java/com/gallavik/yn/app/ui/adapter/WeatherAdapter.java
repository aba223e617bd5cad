/*
 * Lists Weather entries in a RecyclerView, building each row as a WeatherHolder from
 * layout_weather_list. viewType is ignored, so all rows share one layout.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.Weather;
import com.gallavik.yn.app.ui.adapter.ViewHolder.WeatherHolder;

import java.util.List;

public class WeatherAdapter extends RecyclerAdapter<Weather> {

    public WeatherAdapter(Context context, List<Weather> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new WeatherHolder(parent, R.layout.layout_weather_list);
    }
}
