/*
 * Finds the area id for a province, a city within it, or a county within that city. The names are
 * matched against the province/city/county tree parsed from city.json in the app assets. Each call
 * opens and parses the whole file again. The overloads differ only in how deep they search. Any
 * read or parse error, or no match, yields an empty string.
 */
package com.gallavik.yn.app.util;

import android.content.Context;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;

import java.io.InputStream;
import java.util.ArrayList;

public class AreaUtil {
    /**
     * At each level the first entry in list order whose name equals or contains the query wins.
     * For example, the query "Alpha" matches a name "Alpha Province".
     */
    public static String getAreaCode(Context context, String province,String city,String xian) {
        //获取assets目录下的json文件数据
        ArrayList<Province> options1Items = new ArrayList<>();
        String gjson;
        try {
            InputStream is = context.getAssets().open("city.json");
            gjson = ConvertUtils.toString(is);
            options1Items.addAll(JSON.parseArray(gjson, Province.class));
            for (int i = 0; i < options1Items.size(); i++) {
                // A null query makes contains throw a NullPointerException, which the catch below
                // turns into an empty result.
                if (options1Items.get(i).getAreaName().equals(province)||options1Items.get(i).getAreaName().contains(province)) {
                    for (int k = 0; k < options1Items.get(i).getCities().size(); k++) {
                        // If no city under a matched province fits, the outer loop goes on to
                        // later provinces that also match.
                        if (options1Items.get(i).getCities().get(k).getAreaName().equals(city)||options1Items.get(i).getCities().get(k).getAreaName().contains(city)) {
                            for (int a = 0 ; a < options1Items.get(i).getCities().get(k).getCounties().size() ; a++){
                                if(options1Items.get(i).getCities().get(k).getCounties().get(a).getAreaName().equals(xian)||options1Items.get(i).getCities().get(k).getCounties().get(a).getAreaName().contains(xian)){
                                    // The id returned is the county's own id, not its city's or
                                    // province's.
                                    return options1Items.get(i).getCities().get(k).getCounties().get(a).getAreaId();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only printed, so callers cannot tell an error from a name that is not
            // found.
            e.printStackTrace();
        }
        return "";

    }
    public static String getAreaCode(Context context, String province,String city) {
        //获取assets目录下的json文件数据
        ArrayList<Province> options1Items = new ArrayList<>();
        String gjson;
        try {
            InputStream is = context.getAssets().open("city.json");
            gjson = ConvertUtils.toString(is);
            options1Items.addAll(JSON.parseArray(gjson, Province.class));
            for (int i = 0; i < options1Items.size(); i++) {
                if (options1Items.get(i).getAreaName().equals(province)||options1Items.get(i).getAreaName().contains(province)) {
                    for (int k = 0; k < options1Items.get(i).getCities().size(); k++) {
                        if (options1Items.get(i).getCities().get(k).getAreaName().equals(city)||options1Items.get(i).getCities().get(k).getAreaName().contains(city)) {
                            // The first matching city under the first province that has one
                            // decides the result.
                            return options1Items.get(i).getCities().get(k).getAreaId();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }
    public static String getAreaCode(Context context, String province) {
        //获取assets目录下的json文件数据
        ArrayList<Province> options1Items = new ArrayList<>();
        String gjson;
        try {
            InputStream is = context.getAssets().open("city.json");
            gjson = ConvertUtils.toString(is);
            options1Items.addAll(JSON.parseArray(gjson, Province.class));
            for (int i = 0; i < options1Items.size(); i++) {
                if (options1Items.get(i).getAreaName().equals(province)||options1Items.get(i).getAreaName().contains(province)) {
                    // The first province that matches, by equality or containment, returns its id.
                    return options1Items.get(i).getAreaId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }
}
