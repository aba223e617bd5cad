/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry here serves: province, city
 * and county lists over the assets' area data (either end may be hidden); the chosen areas reach
 * the listener (county is null when the county list is hidden).
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fills province, city and county columns from the given area lists, each column depending on the
 * rows chosen before it, and hands the confirmed areas to the listener. A hidden column still
 * keeps its preset row in the selection. Unlike AndroidPicker, whose pickers roll their rows on
 * wheels in a popup, this stub shows plain lists in an AlertDialog through ColumnPicker.
 */
public class AddressPicker extends ColumnPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final List<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    /** chosen province, city and county rows */
    private int[] selected = new int[3];
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Opens on the areas whose names contain these (e.g. "云南", "昆明", "盘龙"). */
    public void setSelectedItem(String province, String city, String county) {
        selected[0] = indexOf(provinces, province);
        Province p = at(provinces, selected[0]);
        selected[1] = p == null ? 0 : indexOf(p.getCities(), city);
        City c = p == null ? null : at(p.getCities(), selected[1]);
        selected[2] = c == null ? 0 : indexOf(c.getCounties(), county);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    int columnCount() {
        return 3 - (hideProvince ? 1 : 0) - (hideCounty ? 1 : 0);
    }

    @Override
    List<String> rows(int column, int[] chosen) {
        int[] rows = levels(chosen);
        switch (column + (hideProvince ? 1 : 0)) {
            case 0:
                return names(provinces);
            case 1:
                Province p = at(provinces, rows[0]);
                return p == null ? Collections.<String>emptyList() : names(p.getCities());
            default:
                City c = city(rows);
                return c == null ? Collections.<String>emptyList() : names(c.getCounties());
        }
    }

    @Override
    int[] initialRows() {
        int[] rows = new int[columnCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = selected[i + (hideProvince ? 1 : 0)];
        }
        return rows;
    }

    @Override
    void onSubmit(int[] chosen) {
        int[] rows = levels(chosen);
        Province province = at(provinces, rows[0]);
        City city = city(rows);
        County county = hideCounty || city == null ? null : at(city.getCounties(), rows[2]);
        if (listener != null && city != null) {
            listener.onAddressPicked(province, city, county);
        }
    }

    /** The province, city and county rows for the rows of the shown columns. */
    private int[] levels(int[] chosen) {
        int[] rows = selected.clone();
        int offset = hideProvince ? 1 : 0;
        for (int i = 0; i < chosen.length; i++) {
            rows[i + offset] = chosen[i];
        }
        return rows;
    }

    private City city(int[] rows) {
        Province p = at(provinces, rows[0]);
        return p == null ? null : at(p.getCities(), rows[1]);
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.getAreaName());
        }
        return names;
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; name != null && i < areas.size(); i++) {
            if (areas.get(i).getAreaName().contains(name)) {
                return i;
            }
        }
        return 0;
    }
}
