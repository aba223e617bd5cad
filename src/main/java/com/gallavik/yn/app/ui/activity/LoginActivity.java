/*
 * Shows the phone-and-password login screen, checks the input and posts the credentials, saving
 * the returned profile on success. The login button validates the fields, shows a progress dialog
 * and fills the shared form builder through initbody; 1.5 seconds later it calls login, which
 * posts that builder with this activity as the result callback. onResult parses the reply into
 * UserInfor and, when its code is "3", writes the profile to preferences and finishes; initView
 * later reads the saved username back.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.UserInfor;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.Md5Util;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;

import okhttp3.FormBody;

/**
 * describe:登录界面
 */

public class LoginActivity extends BaseTitleActivity {

    @BindView(R.id.et_login_username)
    EditText useret;
    @BindView(R.id.et_login_pwd)
    EditText pwdet;

    /**
     * Runs the delayed login; onDestroy drops its pending callbacks so login never fires after the
     * activity is gone.
     */
    private Handler handler=new Handler();

    /**
     * Shared between initbody, which fills it, and login, which builds it, so initbody must run
     * first.
     */
    private FormBody.Builder builder=new FormBody.Builder();

    @Override
    protected void initView() {
        StatusBarUtil.setColorForSwipeBack(this,getResources().getColor(R.color.title_color),50);

        // Prefills the phone number that saveUserData stored after the last successful login;
        // empty on first use.
        useret.setText(ZPreferenceUtils.getPrefString("username",""));
    }

    @Override
    protected void initEvent() {

        ButterKnife.findById(this,R.id.btn_login).setOnClickListener(this);
        ButterKnife.findById(this,R.id.tv_forget_pwd).setOnClickListener(this);
        ButterKnife.findById(this,R.id.tv_register).setOnClickListener(this);
        ButterKnife.findById(this,R.id.tv_close).setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_close:
                finish();
                break;

            case R.id.btn_login:
                // Each failed check shows a toast and returns early, which also skips
                // super.onClick below.
                if (TextUtils.isEmpty(useret.getText())){
                    ZToastUtils.showShort(this,R.string.phone_isnot_null);
                    return;
                }

                if (!CommonUtils.isMobileNO(useret.getText().toString())){
                    ZToastUtils.showShort(this,R.string.please_write_right_phone);
                    return;
                }

                if (TextUtils.isEmpty(pwdet.getText())){
                    ZToastUtils.showShort(this,R.string.pwd_isnot_null);
                    return;
                }

                // The dialog stays up through the delay and is dismissed either in login when
                // offline or in onResult once the reply arrives.
                showDialog();
                initbody();

                // Posting the login 1500 ms later keeps the dialog visible at least that long;
                // pressing the button again queues another request.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        login();
                    }
                },1500);

                break;

            case R.id.tv_forget_pwd:

                startActivity(new Intent(this,ForgetPwdActivity.class).putExtra("intent_title",getString(R.string.forget_pwd)));
                break;

            case R.id.tv_register:
                JumpUtil.jump(this,RegisterActivity.class);
                break;

            default:
                break;
        }

        super.onClick(v);
    }

    /**
     * 登录
     */
    private void login(){

        // Offline, no request is sent, so the dialog is closed here rather than in onResult.
        if (CommonUtils.isNetWorkConnected(this))
            OkHttpUtils.post("http://server.example//Login/MobileCheckLogin",
                    builder.build(),this);
        else {
            ZToastUtils.showShort(this,R.string.net_error);
            dismissDialog();
        }
    }

    private void initbody(){
        // start a fresh form so repeated attempts don't carry over old fields
        builder=new FormBody.Builder();
        builder.add("account",useret.getText().toString());

        LogUtils.i("sss","md5 login-------------->");
        // The password is sent as the digest string from Md5Util, lowercased so its letter case is
        // fixed.
        builder.add("Password",Md5Util.MD5(pwdet.getText().toString()).toLowerCase());
        builder.add("key","YOUR_API_KEY");
    }

    @Override
    public void onResult(String result) {
        LogUtils.i("login","login string------------>"+result);

        // Closed first so every outcome below, including an exception, leaves no dialog showing.
        dismissDialog();

        try {
            if (!TextUtils.isEmpty(result)){

                    UserInfor userInfor=new Gson().fromJson(result,new TypeToken<UserInfor>(){}.getType());
                    // A code of "3" is the only one treated as success; any other code gives the
                    // login_failure toast, while an empty body or an exception during parsing or
                    // this check, such as a null code, gives the separate login_fail toast.
                    if (userInfor.getCode().equals("3")){
                        ZToastUtils.showShort(this,R.string.login_success);

                        saveUserData(userInfor);

                        finish();


                    }else {
                        ZToastUtils.showShort(this,R.string.login_failure);
                    }

            }else {
                ZToastUtils.showShort(this,R.string.login_fail);
            }
        }catch (Exception e){
            ZToastUtils.showShort(this,R.string.login_fail);
        }

        super.onResult(result);
    }

    private void saveUserData(UserInfor userInfor){
        // islogin flags the session; the phone number is stored twice, under user_phone and under
        // username, which initView uses to prefill the field.
        ZPreferenceUtils.setPrefBoolean("islogin",true);
        ZPreferenceUtils.setPrefString("user_phone",useret.getText().toString());
        ZPreferenceUtils.setPrefString("username",useret.getText().toString());
        ZPreferenceUtils.setPrefString("realname",userInfor.getName());
        ZPreferenceUtils.setPrefString("user_photo_url", userInfor.getAvatarUrl());
        ZPreferenceUtils.setPrefString("user_id", userInfor.getUserId());
        ZPreferenceUtils.setPrefString("user_sex", userInfor.getGender());
        ZPreferenceUtils.setPrefString("user_qq", userInfor.getOICQ());
        ZPreferenceUtils.setPrefString("user_type", userInfor.getUserType());
        ZPreferenceUtils.setPrefString("user_address", userInfor.getRemark());
        ZPreferenceUtils.setPrefString("user_province", userInfor.getProvince());
        ZPreferenceUtils.setPrefString("user_city", userInfor.getCity());
        ZPreferenceUtils.setPrefString("user_county", userInfor.getCounty());
        ZPreferenceUtils.setPrefString("user_town", userInfor.getTown());
        ZPreferenceUtils.setPrefString("user_village", userInfor.getVillage());
        ZPreferenceUtils.setPrefString("user_areacode", userInfor.getAreaCode());
    }
}
