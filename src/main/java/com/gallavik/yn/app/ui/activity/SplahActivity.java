package com.gallavik.yn.app.ui.activity;

import android.os.Handler;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseActivity;
import com.gallavik.yn.app.util.JumpUtil;

/**
 * The splash: shows the app's name for a moment, then opens the main screen and closes.
 */
public class SplahActivity extends BaseActivity {
    private static final long SPLASH_TIME = 2000;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                JumpUtil.jump(SplahActivity.this, MainActivity.class);
                finish();
            }
        }, SPLASH_TIME);
    }

    @Override
    protected void initEvent() {

    }
}
