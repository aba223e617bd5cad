/*
 * Shows a VillageOfficerPublishFragment created with getInstance(true) inside the frame container
 * of its layout, with swipe-back turned off, and adds no event handling of its own.
 */
package com.gallavik.yn.app.ui.activity;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseActivity;
import com.gallavik.yn.app.ui.fragment.VillageOfficerPublishFragment;

public class VillageOfficerPublishActivity extends BaseActivity {
    private VillageOfficerPublishFragment villageOfficerPublishFragment;
    private static final String TAG ="VillageOfficerPublishActivity";

    @Override
    protected void initView() {
        //不支持侧滑
        setSwipeBackEnable(false);
        //创建片段
        villageOfficerPublishFragment =VillageOfficerPublishFragment.getInstance(true);
        // replace swaps out any fragment already in the container, so only this fragment is shown
        // there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragme_container,villageOfficerPublishFragment).commit();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_frame_container;
    }

}
