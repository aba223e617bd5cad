/*
 * Supplies the panels of the price list's drop-down menu. Panel 0 pairs six product groups, taken
 * from string resources, with product names from a typed-array resource; panel 1 reads its sort
 * choices from a string array; panel 3 lists the markets saved as JSON in preferences. Each panel
 * is rebuilt from these sources whenever getView is called for it.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.FilterType;
import com.gallavik.yn.app.model.bean.MarketSourceStr;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The price list's drop-down menus: 0 the product (a group, then its product), 1 the sort order,
 * 3 the market (the markets saved under data_market_source). Position 2 has no panel. A choice
 * is written to FilterUrl before the listener is told.
 */
public class PriceMoitorDropMenuAdapter extends DropMenuAdapter {

    public PriceMoitorDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        super(context, titles, onFilterDoneListener);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        switch (position) {
            case 0:
                return createDoubleListView(position, getProductGroups());
            case 1:
                return createSingleListView(position,
                        Arrays.asList(mContext.getResources().getStringArray(R.array.price_sort_list)));
            case 3:
                return createSingleListView(position, getMarketNames());
        }
        // Returned for every position not handled above, including any beyond 3.
        return null;
    }

    /** "all" first, then the markets' names from the saved market list, if any. */
    private List<String> getMarketNames() {
        List<String> names = new ArrayList<>();
        names.add(mContext.getString(R.string.all));
        // An empty default means nothing is saved, and the list then holds only "all".
        String saved = ZPreferenceUtils.getPrefString("data_market_source", "");
        if (!TextUtils.isEmpty(saved)) {
            try {
                // The saved text must be a JSON object whose rows field holds an array of market
                // objects; Gson maps each one to MarketSourceStr.
                List<MarketSourceStr> markets = new Gson().fromJson(new JSONObject(saved).getString("rows"),
                        new TypeToken<List<MarketSourceStr>>() {
                        }.getType());
                for (MarketSourceStr market : markets) {
                    names.add(market.getAgriMarketName());
                }
            } catch (JSONException e) {
                // If the text is not a JSON object or lacks rows, the exception comes before the
                // loop, so only "all" is returned.
                e.printStackTrace();
            }
        }
        return names;
    }

    /** The product groups, each with "all" and then its products. */
    private List<FilterType> getProductGroups() {
        String[] groups = {mContext.getString(R.string.fruit_vg), mContext.getString(R.string.peack),
                mContext.getString(R.string.middle_goods), mContext.getString(R.string.oil),
                mContext.getString(R.string.water_production), mContext.getString(R.string.others)};
        // Entry i of price_group_products must be the resource id of the string array with group
        // i's products, in the same order as groups, and at least six entries are needed.
        TypedArray products = mContext.getResources().obtainTypedArray(R.array.price_group_products);
        List<FilterType> lists = new ArrayList<>();
        for (int i = 0; i < groups.length; i++) {
            FilterType filterType = new FilterType();
            filterType.desc = groups[i];
            filterType.child = new ArrayList<>();
            filterType.child.add(mContext.getString(R.string.all));
            // For example, group 0 gets "all" followed by every string of the array referenced at
            // index 0.
            filterType.child.addAll(Arrays.asList(mContext.getResources().getStringArray(products.getResourceId(i, 0))));
            lists.add(filterType);
        }
        // The typed array goes back to the system once all six lookups are done and must not be
        // read after this.
        products.recycle();
        return lists;
    }
}
