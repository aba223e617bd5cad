/*
 * Static detail screen: shows activity_rural_emplment_detail under a title bar set from the
 * emplyment_detail string, with no events wired.
 */
package com.gallavik.yn.app.ui.activity;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;

public class EmploymentDetailActivity extends BaseTitleActivity {
    @Override
    protected void initView() {
        initTopbar(this,getString(R.string.emplyment_detail));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rural_emplment_detail;
    }
}
