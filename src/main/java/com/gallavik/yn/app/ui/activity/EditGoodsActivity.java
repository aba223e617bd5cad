/*
 * Edit screen that hosts PublishCargoFragment in a titled frame container with swipe-back off. It
 * forwards the intent's serializable intent_data to the fragment as an argument under the same
 * key, so the fragment opens with the record being edited.
 */
package com.gallavik.yn.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.ui.fragment.MarketFragment;
import com.gallavik.yn.app.ui.fragment.PublishCargoFragment;
import com.gallavik.yn.app.util.LogUtils;

public class EditGoodsActivity extends BaseTitleActivity {
    private MarketFragment marketFragment;

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        initTopbar(this,getString(R.string.edit_message));
        zTitleBar.setVisibility(View.VISIBLE);
        LogUtils.i("mmm","m----->"+getIntent().getStringExtra("intent_title"));


        PublishCargoFragment publishCarGoFragment=new PublishCargoFragment();
        Bundle bundle = new Bundle();
        // The object is passed through as given; if the intent lacks intent_data, the argument
        // holds null.
        bundle.putSerializable("intent_data", getIntent().getSerializableExtra("intent_data"));
        publishCarGoFragment.setArguments(bundle);
        // commit schedules the transaction asynchronously, so the fragment is not yet attached
        // when initView returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragme_container,publishCarGoFragment).commit();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_frame_container;
    }
}
