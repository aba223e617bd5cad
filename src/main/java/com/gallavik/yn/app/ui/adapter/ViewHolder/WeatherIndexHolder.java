/*
 * Binds one WeatherIndex bean to an index row with a position-based icon, a title and a short
 * description. On tap it shows a dialog with the full description. The icons come from a fixed
 * array rather than from the bean.
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.WeatherIndex;
import com.gallavik.yn.app.widget.WeatherIndexDialog;

public class WeatherIndexHolder extends BaseViewHolder<WeatherIndex> {
    private ImageView indeximg;
    private TextView indextitletv;
    private TextView indexdestv;
    /**
     * There are five icons, matched to rows by position, so the list can hold at most five rows. A
     * position of 5 or above throws ArrayIndexOutOfBoundsException.
     */
    private int[] indeximgids = {R.mipmap.icon_cy_index, R.mipmap.icon_xc_index, R.mipmap.icon_gm_index, R.mipmap.icon_yd_index, R.mipmap.icon_zyx_index};

    public WeatherIndexHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void onInitializeView() {
        indeximg = (ImageView) findViewById(R.id.img_weather_index)
        ;
        indextitletv = (TextView) findViewById(R.id.tv_index_title)
        ;
        indexdestv = (TextView) findViewById(R.id.tv_index_des)
        ;
        super.onInitializeView();
    }

    @Override
    public void setData(WeatherIndex object) {
        indeximg.setImageResource(indeximgids[getPosition()]);
        if (!TextUtils.isEmpty(object.getTitle())) {//设置标题
            indextitletv.setText(object.getTitle());
        }
        if (!TextUtils.isEmpty(object.getZs())) {//设置描述
            indexdestv.setText(object.getZs());
        }


        super.setData(object);

    }

    @Override
    public void onItemViewClick(WeatherIndex object) {
        // The dialog title joins the bean's tipt text with the detail string. The dialog body is
        // the des text, not the zs text shown in the row.
        WeatherIndexDialog weatherIndexDialog = new WeatherIndexDialog(itemView.getContext(), object.getTipt() + itemView.getContext().getString(R.string.detail), object.getDes());
        weatherIndexDialog.show();
        super.onItemViewClick(object);

    }
}
