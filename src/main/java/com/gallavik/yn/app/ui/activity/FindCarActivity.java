/*
 * Builds four tabs over one pager: the public (type 1) vehicle and goods lists, then the two
 * publish forms, with titles in the same order as the fragments.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.ui.adapter.FragmentTabAdapter;
import com.gallavik.yn.app.ui.fragment.CarGoFragment;
import com.gallavik.yn.app.ui.fragment.FindCarFragment;
import com.gallavik.yn.app.ui.fragment.PublishCarFragment;
import com.gallavik.yn.app.ui.fragment.PublishCargoFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Find vehicles and goods: the public vehicle and goods lists and the two publish forms in tabs.
 */
public class FindCarActivity extends BaseTitleActivity {

    @Override
    protected void initView() {
        initTopbar(this, getString(R.string.find_car));
        setSwipeBackEnable(false);
        // The fragment list and the title strings pair by index, so a new tab needs both added at
        // the same position.
        List<Fragment> fragments = Arrays.asList(CarGoFragment.getInstance(1), FindCarFragment.getInstance(1),
                new PublishCarFragment(), new PublishCargoFragment());
        // It reuses the partner-finding layout, with the same pager and tab bar ids.
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_look_object_monitor);
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments,
                getString(R.string.car_source), getString(R.string.goods_source),
                getString(R.string.publish_car), getString(R.string.publish_goods)));
        ((TabLayout) findViewById(R.id.tab_look_object)).setupWithViewPager(viewPager);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_look_for_object;
    }
}
