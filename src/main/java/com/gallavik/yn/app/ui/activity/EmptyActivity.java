/*
 * Placeholder screen showing activity_empty under a title bar whose text comes from the intent's
 * intent_title extra.
 */
package com.gallavik.yn.app.ui.activity;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;

public class EmptyActivity extends BaseTitleActivity {
    @Override
    protected void initView() {
        initTopbar(this,getIntent().getStringExtra("intent_title"));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_empty;
    }
}
