/*
 * Full-screen host that places an AgdoctorFragment, built with getInstance(true), into the frame
 * container, with swipe-back turned off and no event wiring.
 */
package com.gallavik.yn.app.ui.activity;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseActivity;
import com.gallavik.yn.app.ui.fragment.AgdoctorFragment;

public class DiseaseActivity extends BaseActivity {

    AgdoctorFragment priceMoitorFragment;
    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        priceMoitorFragment=AgdoctorFragment.getInstance(true);
        // replace swaps out any fragment already in the container, so re-running initView leaves
        // one instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragme_container,priceMoitorFragment).commit();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_frame_container;
    }
}
