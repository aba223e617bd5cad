/*
 * Builds the settings screen: initView sets the title bar, shows the app version and shows the
 * logout button only for a logged-in user, and initEvent routes six clickable views to this
 * activity's onClick. onClick opens feedback, password change and welcome-page screens, starts an
 * update check, and runs the cache and logout actions as delayed tasks on one Handler, which
 * onDestroy clears. versiontv and exitbtn are read in initView and initEvent, so they must already
 * be bound when those run.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.app.MyApplication;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.PackageUtil;
import com.gallavik.yn.app.util.UpdateManager;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;

public class SetActivity extends BaseTitleActivity {
    /**
     * One Handler carries every delayed action of this screen, so onDestroy can cancel them all at
     * once.
     */
    private Handler handler=new Handler();
    @BindView(R.id.tv_version_name)
    TextView versiontv;
    @BindView(R.id.btn_exit)
    Button exitbtn;
    @Override
    protected void initView() {
        initTopbar(this, getString(R.string.me_set));
       //设置版本号
        PackageUtil packageUtil = new PackageUtil(this);
        // The version name is shown with a leading "v", so a version name of 2.1 is shown as v2.1.
        versiontv.setText("v"+packageUtil.getVersionName());
        // The login flag defaults to false when it was never stored, so a fresh install hides the
        // logout button.
        if (ZPreferenceUtils.getPrefBoolean("islogin",false)){
            exitbtn.setVisibility(View.VISIBLE);
        }else {
            exitbtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        //设置意见反馈
        ButterKnife.findById(this, R.id.tv_feed_back).setOnClickListener(this);
        //退出登录
        exitbtn.setOnClickListener(this);
        //清理缓存
        ButterKnife.findById(this, R.id.tv_clean_cache).setOnClickListener(this);
        //修改密码
        ButterKnife.findById(this, R.id.tv_update_pwd).setOnClickListener(this);
        //检查更新
        ButterKnife.findById(this, R.id.layout_version_update).setOnClickListener(this);
        //欢迎页面
        ButterKnife.findById(this,R.id.tv_welcome_page).setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void onDestroy() {
        // Dropping every pending runnable keeps a delayed toast or logout jump from running after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_feed_back://意见反馈
                JumpUtil.jump(this, FeedBackActivity.class);
                break;
            case R.id.tv_clean_cache://清理缓存
                // Shows the dialog, then 1500 ms later hides it and shows the success toast.
                showDialog();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        ZToastUtils.showShort(SetActivity.this,R.string.clean_success);
                    }
                },1500);
                break;
            case R.id.tv_update_pwd://修改密码
                // The password screen gets its title through the "intent_title" extra.
                startActivity(new Intent(this , ForgetPwdActivity.class).putExtra("intent_title", getString(R.string.update_pwd)));
                break;
            case R.id.layout_version_update://检查更新
                new UpdateManager(this,false).checkUpdate();
                break;
            case R.id.tv_welcome_page:
                JumpUtil.jump(this, SetWelcomeActivity.class);
                break;
            case R.id.btn_exit://退出登录
                // The confirmation text is shown in the dialog, and the logout below runs 1500 ms
                // later whether or not anything else happens in between.
                showDialog(getString(R.string.is_exit));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //清除所有键值对的key
                        MyApplication.getInstance().cleanspf();
                        // Stored preferences are cleared before the jump, so the login screen
                        // starts with no saved keys, and finish removes this screen from the back
                        // stack.
                        JumpUtil.jump(SetActivity.this,LoginActivity.class);
                        finish();
                    }
                },1500);
                break;
        }
        // Every click, including ids handled above, is also passed to the base class after this
        // screen's own handling.
        super.onClick(v);
    }
}
