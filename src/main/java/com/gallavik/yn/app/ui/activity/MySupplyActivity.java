/*
 * Holds its two market lists in a field whose order matches the pager's pages. onLongClick sends a
 * long-pressed position to the list on screen by indexing that field with the current page.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.ui.adapter.FragmentTabAdapter;
import com.gallavik.yn.app.ui.fragment.MarketFragment2;

import java.util.Arrays;
import java.util.List;

/**
 * My supply and purchase posts: MarketFragment2's "mine" lists in two tabs. A row's long press
 * (MarketHolder) is handed to the list shown.
 */
public class MySupplyActivity extends BaseTitleActivity {
    private ViewPager viewPager;
    private List<MarketFragment2> fragments;

    @Override
    protected void initView() {
        initTopbar(this, getIntent().getStringExtra("intent_title"));
        setSwipeBackEnable(false);
        // Index 0 is the supply tab and index 1 the purchase tab, paired with the titles passed
        // below.
        fragments = Arrays.asList(MarketFragment2.getInstance(0, 1), MarketFragment2.getInstance(1, 1));
        viewPager = (ViewPager) findViewById(R.id.vp_look_object_monitor);
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments,
                getString(R.string.supply), getString(R.string.need_buy)));
        ((TabLayout) findViewById(R.id.tab_look_object)).setupWithViewPager(viewPager);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_look_for_object;
    }

    public void onLongClick(int position) {
        // The current page indexes the list directly, and the position is the row's position
        // within that list.
        fragments.get(viewPager.getCurrentItem()).onLongClick(position);
    }
}
