/*
 * Keeps its two list fragments and the pager in fields so that a long press coming in through
 * onLongClick reaches the list on screen. Page 0 is the vehicle list and page 1 the goods list,
 * the order they were given to the adapter.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.ui.adapter.FragmentTabAdapter;
import com.gallavik.yn.app.ui.fragment.CarGoFragment;
import com.gallavik.yn.app.ui.fragment.FindCarFragment;

import java.util.Arrays;

/**
 * My vehicles and goods: the "mine" lists (type 0) of CarGoFragment and FindCarFragment in two
 * tabs. A row's long press (CarGoHolder, FindCarHolder) is handed to the list shown.
 */
public class MyCarGoActivity extends BaseTitleActivity {
    private ViewPager viewPager;
    private CarGoFragment carGoFragment;
    private FindCarFragment findCarFragment;

    @Override
    protected void initView() {
        // The title comes from the starting intent's intent_title extra.
        initTopbar(this, getIntent().getStringExtra("intent_title"));
        setSwipeBackEnable(false);
        carGoFragment = CarGoFragment.getInstance(0);
        findCarFragment = FindCarFragment.getInstance(0);
        viewPager = (ViewPager) findViewById(R.id.vp_look_object_monitor);
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(),
                Arrays.asList(carGoFragment, findCarFragment),
                getString(R.string.car_source), getString(R.string.goods_source)));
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
        // Any page other than 0 goes to the goods list, which is correct while the pager has two
        // pages.
        if (viewPager.getCurrentItem() == 0) {
            carGoFragment.onLongClick(position);
        } else {
            findCarFragment.onLongClick(position);
        }
    }
}
