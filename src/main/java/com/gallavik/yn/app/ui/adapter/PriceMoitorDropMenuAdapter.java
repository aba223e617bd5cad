package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;
import com.baiiu.filter.typeview.DoubleListView;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.FilterType;
import com.gallavik.yn.app.model.bean.FilterUrl;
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
public class PriceMoitorDropMenuAdapter implements MenuAdapter {
    private final Context mContext;
    private final String[] titles;
    private final OnFilterDoneListener onFilterDoneListener;

    public PriceMoitorDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        switch (position) {
            case 0:
                return createDoubleListView(position);
            case 1:
                return createSingleListView(position,
                        Arrays.asList(mContext.getResources().getStringArray(R.array.price_sort_list)));
            case 3:
                return createSingleListView(position, getMarketNames());
        }
        return null;
    }

    private void onFilterDone() {
        onFilterDoneListener.onFilterDone(FilterUrl.instance().position, FilterUrl.instance().positionTitle, "");
    }

    /** "all" first, then the markets' names from the saved market list, if any. */
    private List<String> getMarketNames() {
        List<String> names = new ArrayList<>();
        names.add(mContext.getString(R.string.all));
        String saved = ZPreferenceUtils.getPrefString("data_market_source", "");
        if (!TextUtils.isEmpty(saved)) {
            try {
                List<MarketSourceStr> markets = new Gson().fromJson(new JSONObject(saved).getString("rows"),
                        new TypeToken<List<MarketSourceStr>>() {
                        }.getType());
                for (MarketSourceStr market : markets) {
                    names.add(market.getAgriMarketName());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return names;
    }

    private View createSingleListView(final int position, List<String> list) {
        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int dp = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(dp, dp, 0, dp);
                    }
                }).onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item) {
                        FilterUrl.instance().singleListPosition = item;
                        FilterUrl.instance().position = position;
                        FilterUrl.instance().positionTitle = item;
                        onFilterDone();
                    }
                });
        singleListView.setList(list, -1);
        return singleListView;
    }

    private View createDoubleListView(final int position) {
        DoubleListView<FilterType, String> doubleListView = new DoubleListView<FilterType, String>(mContext)
                .leftAdapter(new SimpleTextAdapter<FilterType>(null, mContext) {
                    @Override
                    public String provideText(FilterType filterType) {
                        return filterType.desc;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int dp = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(dp * 2, dp, 0, dp);
                    }
                }).rightAdapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String s) {
                        return s;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int dp = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(dp * 2, dp, 0, dp);
                        checkedTextView.setBackgroundResource(android.R.color.white);
                    }
                }).onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<FilterType, String>() {
                    @Override
                    public List<String> provideRightList(FilterType item, int position) {
                        return item.child;
                    }
                }).onRightItemClickListener(new DoubleListView.OnRightItemClickListener<FilterType, String>() {
                    @Override
                    public void onRightItemClick(FilterType item, String string) {
                        FilterUrl.instance().doubleListLeft = item.desc;
                        FilterUrl.instance().doubleListRight = string;
                        FilterUrl.instance().position = position;
                        FilterUrl.instance().positionTitle = string;
                        onFilterDone();
                    }
                });

        String[] groups = {mContext.getString(R.string.fruit_vg), mContext.getString(R.string.peack),
                mContext.getString(R.string.middle_goods), mContext.getString(R.string.oil),
                mContext.getString(R.string.others)};
        TypedArray products = mContext.getResources().obtainTypedArray(R.array.price_group_products);
        List<FilterType> lists = new ArrayList<>();
        for (int i = 0; i < groups.length; i++) {
            FilterType filterType = new FilterType();
            filterType.desc = groups[i];
            filterType.child = new ArrayList<>();
            filterType.child.add(mContext.getString(R.string.all));
            filterType.child.addAll(Arrays.asList(mContext.getResources().getStringArray(products.getResourceId(i, 0))));
            lists.add(filterType);
        }
        products.recycle();
        doubleListView.setLeftList(lists, -1);
        return doubleListView;
    }
}
