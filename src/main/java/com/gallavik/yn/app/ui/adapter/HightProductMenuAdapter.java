/*
 * Builds the panels of a drop-down filter menu: position 0 is a two-level area list, 1 a single
 * list of product or company, and every other position a single sort list. The area list is read
 * again from a bundled asset each time panel 0 is built, with a fixed province entry placed in
 * front of the cities.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.FilterType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The plateau products' drop-down menu: area (the province, then each city with "all" and its
 * counties), list type (products or companies) and sort order, as HighProductActivity2 reads them.
 */
public class HightProductMenuAdapter extends DropMenuAdapter {

    public HightProductMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        super(context, titles, onFilterDoneListener);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Any position other than 0 or 1 falls to the sort list, so a menu with more than three
        // titles repeats it.
        switch (position) {
            case 0:
                return createDoubleListView(position, areas());
            case 1:
                return createSingleListView(position, Arrays.asList(mContext.getString(R.string.product), mContext.getString(R.string.company)));
            default:
                return createSingleListView(position, Arrays.asList(mContext.getString(R.string.no_limit),
                        mContext.getString(R.string.sort_by_time), mContext.getString(R.string.sort_by_distance)));
        }
    }

    private List<FilterType> areas() {
        List<FilterType> list = new ArrayList<>();
        FilterType province = new FilterType();
        province.desc = mContext.getString(R.string.def_province);
        // The leading entry carries code 530000 and a single child, "all"; city entries follow
        // from index 1 onward.
        province.desccode = "530000";
        province.child = Arrays.asList(mContext.getString(R.string.all));
        list.add(province);
        try {
            List<Province> data = JSON.parseArray(ConvertUtils.toString(mContext.getAssets().open("yunnan.json")), Province.class);
            // Only the first province in yunnan.json is read; each of its cities becomes an entry
            // whose children are "all" at index 0, then its counties in file order, so county k
            // sits at child index k+1.
            for (City city : data.get(0).getCities()) {
                FilterType filterType = new FilterType();
                filterType.desc = city.getAreaName();
                filterType.desccode = city.getAreaId();
                filterType.child = new ArrayList<>();
                filterType.child.add(mContext.getString(R.string.all));
                for (County county : city.getCounties()) {
                    filterType.child.add(county.getAreaName());
                }
                list.add(filterType);
            }
        } catch (IOException e) {
            // On a read failure the list still holds the leading province entry, so the panel
            // shows that one choice.
            e.printStackTrace();
        }
        return list;
    }
}
