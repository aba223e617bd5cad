/*
 * Empty screen on the base title activity: initView and initEvent do nothing and getLayout returns
 * 0.
 */
package com.gallavik.yn.app.ui.activity;

import com.gallavik.yn.app.base.BaseTitleActivity;

public class SearchActivity extends BaseTitleActivity {
    @Override
    protected void initView() {
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return 0;
    }
}
