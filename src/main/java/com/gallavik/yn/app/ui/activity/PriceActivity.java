/*
 * Hosts the price monitoring fragment, created with getInstance(true), in a single frame container
 * and turns swipe-back off.
 */
package com.gallavik.yn.app.ui.activity;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseActivity;
import com.gallavik.yn.app.ui.fragment.PriceMoitorFragment;

/**
 * 价格监控
 */
public class PriceActivity extends BaseActivity {


    PriceMoitorFragment priceMoitorFragment;

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        priceMoitorFragment = PriceMoitorFragment.getInstance(true);
        // replace swaps out whatever fragment the container already holds, rather than adding
        // another on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragme_container, priceMoitorFragment).commit();

    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected int getLayout() {

        return R.layout.activity_frame_container;
    }
}
