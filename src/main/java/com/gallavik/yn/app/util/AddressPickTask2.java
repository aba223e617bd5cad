package com.gallavik.yn.app.util;

import android.app.Activity;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.gallavik.yn.app.R;

import java.util.ArrayList;

/**
 * The address picker of a search filter: every province starts with a "no limit" city and every
 * city with a "no limit" county (R.string.no_limit), so the user can leave a level open.
 */
public class AddressPickTask2 extends AddressPickTask {

    public AddressPickTask2(Activity activity) {
        super(activity);
    }

    @Override
    protected void addChoices(ArrayList<Province> provinces) {
        String noLimit = activity.getString(R.string.no_limit);
        for (Province province : provinces) {
            for (City city : province.getCities()) {
                city.getCounties().add(0, area(new County(), city.getAreaId(), noLimit));
            }
            City anyCity = area(new City(), province.getAreaId(), noLimit);
            anyCity.getCounties().add(area(new County(), province.getAreaId(), noLimit));
            province.getCities().add(0, anyCity);
        }
    }

    private static <T extends cn.qqtheme.framework.entity.Area> T area(T area, String id, String name) {
        area.setAreaId(id);
        area.setAreaName(name);
        return area;
    }
}
