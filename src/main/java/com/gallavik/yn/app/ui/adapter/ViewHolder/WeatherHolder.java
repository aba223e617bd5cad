/*
 * Binds one Weather bean to a forecast row. The row is labelled with a date chosen by its position
 * and shows the weather text with a matching icon.
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.Weather;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.TimeUtil;

import java.util.List;

public class WeatherHolder extends BaseViewHolder<Weather> {
    private TextView datetv, weathertv;
    private ImageView weatherimg;
    /**
     * The date labels are fetched once, when the holder is created, and then indexed by position
     * on every bind.
     */
    private List<String> dateList = TimeUtil.getdatalist();

    public WeatherHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(Weather object) {
        LogUtils.i("sss", "object------------>" + object.getWeather());
        // Position 0 takes the first label, position 1 the second, and so on. A position at or
        // past the list's size throws IndexOutOfBoundsException.
        datetv.setText(dateList.get(getPosition()));
        if (!TextUtils.isEmpty(object.getWeather())) {
            weathertv.setText(object.getWeather());
            // The icon resource is looked up from the same weather text shown in the row.
            weatherimg.setImageResource(ImageUtil.getImageresource(object.getWeather()));
        }
        super.setData(object);
    }

    @Override
    public void onInitializeView() {
        datetv = (TextView) findViewById(R.id.tv_weather_date)
        ;
        weathertv = (TextView) findViewById(R.id.tv_weather_detail)
        ;
        weatherimg = (ImageView) findViewById(R.id.img_weather_detail)
        ;
        super.onInitializeView();
    }
}
