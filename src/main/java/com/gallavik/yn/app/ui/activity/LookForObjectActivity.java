/*
 * Puts two LookForObjectFragment instances, one per gender value, into a pager and links the tab
 * bar to it, so the tabs take their titles from the adapter.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.ui.adapter.FragmentTabAdapter;
import com.gallavik.yn.app.ui.fragment.LookForObjectFragment;

import java.util.Arrays;

/**
 * Partner finding: the profiles of men and of women in two tabs, as MyLookForObjectActivity shows
 * my own.
 */
public class LookForObjectActivity extends BaseTitleActivity {

    @Override
    protected void initView() {
        initTopbar(this, getString(R.string.look_for_object));
        setSwipeBackEnable(false);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_look_object_monitor);
        // The gender strings are passed to the fragments as they stand; the first pairs with
        // find_him and the second with find_her.
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(),
                Arrays.asList(LookForObjectFragment.getInstance("男"), LookForObjectFragment.getInstance("女")),
                getString(R.string.find_him), getString(R.string.find_her)));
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
