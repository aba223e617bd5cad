/*
 * Static screen showing activity_ewm under a title bar titled with the ewm string, with no events
 * wired.
 */
package com.gallavik.yn.app.ui.activity;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;

public class EwmActivity extends BaseTitleActivity {

    @Override
    protected void initView() {
        initTopbar(this,getString(R.string.ewm));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ewm;
    }
}
