/*
 * Hosts a MarketFragment, created with true and the intent_title extra, in a frame container with
 * swipe-back turned off.
 */
package com.gallavik.yn.app.ui.activity;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseActivity;
import com.gallavik.yn.app.ui.fragment.MarketFragment;
import com.gallavik.yn.app.util.LogUtils;

public class MarketActivity extends BaseActivity {

  private MarketFragment marketFragment;

  @Override
  protected void initView() {
    setSwipeBackEnable(false);

    LogUtils.i("mmm", "m----->" + getIntent().getStringExtra("intent_title"));

    // After recreation the fragment manager already holds the restored fragment, so adding another
    // would stack a duplicate.
    if (getSupportFragmentManager().findFragmentById(R.id.fragme_container) != null) {
      return;
    }
    marketFragment =
        MarketFragment.getInstance(true, getIntent().getStringExtra("intent_title"));
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragme_container, marketFragment)
        .commit();
  }

  @Override
  protected void initEvent() {

  }

  @Override
  protected int getLayout() {
    return R.layout.activity_frame_container;
  }
}
