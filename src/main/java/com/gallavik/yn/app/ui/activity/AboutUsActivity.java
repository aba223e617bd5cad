/*
 * Shows the about screen: initView titles the top bar and fills versiontv with the app's version
 * from PackageUtil.
 */
package com.gallavik.yn.app.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.util.PackageUtil;

public class AboutUsActivity extends BaseTitleActivity{

    @BindView(R.id.tv_version)
    TextView versiontv;

    @Override
    protected void initView() {
        initTopbar(this,getString(R.string.me_about));
        PackageUtil packageUtil = new PackageUtil(this);
        // The text is the version_code string, a tab, V and the version name, so a version name of
        // 2.1 ends the line with V2.1.
        versiontv.setText(getString(R.string.version_code)+"\tV"+packageUtil.getVersionName());
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }
}
