/*
 * Password-reset screen driven by a chain of HTTP calls that all report back to one
 * onResult/onError pair. Requesting a code first posts the phone number to a user check. Only if
 * that reply says the account exists does the screen generate a local code, send it by SMS and
 * start a 60-second resend countdown. Confirming compares the typed code with that local one, then
 * posts the account and the hashed new password. The field currentopreate records which request is
 * pending, so the shared callbacks know how to read each reply.
 */
package com.gallavik.yn.app.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.app.MyApplication;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.LoginResultInfor;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.Md5Util;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class ForgetPwdActivity extends BaseTitleActivity {

    @BindView(R.id.et_username)
    EditText phoneet;
    @BindView(R.id.et_msg)
    EditText msget;
    @BindView(R.id.et_pwd)
    EditText pwdet;
    @BindView(R.id.et_repwd)
    EditText repwdet;
    @BindView(R.id.btn_get_msg)
    Button getmsgbtn;
    @BindView(R.id.btn_confirm_update)
    Button confirmupdatebtn;
    /**
     * Code generated in getMsg and held only in memory. It stays null until an SMS has been
     * requested, so the confirm check cannot pass before then.
     */
    private String msgcode;
    private LoadingDialog loadingdialog;
    private View contentview;
    /**
     * Request in flight: 0 is the SMS send, 1 the password update, 2 the registration check. It is
     * set just before each request so onResult and onError can route the reply, and a request
     * started before the previous one answers overwrites it.
     */
    private int currentopreate;

    @Override
    protected void initView() {
        initTopbar(this, getIntent().getStringExtra("intent_title"));
        ButterKnife.bind(this);
        contentview = findViewById(android.R.id.content);
    }

    @Override
    protected void initEvent() {
        confirmupdatebtn.setOnClickListener(this);
        getmsgbtn.setOnClickListener(this);
    }

    /**
     * Form body for the registration check, rebuilt from the current phone text on each code
     * request.
     */
    private RequestBody invaildbody;

    /**
     * Form body for the reset submit, rebuilt on each confirm.
     */
    private RequestBody dataBody;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in order, and the first failure shows a toast and returns, which skips
            // super.onClick.
            case R.id.btn_confirm_update:
                //判断手机号是否为空
                if (TextUtils.isEmpty(phoneet.getText())) {
                    ZToastUtils.showShort(this, R.string.username_isnot_null);
                    return;
                }
                //判断手机号格式是否正确
                if (!CommonUtils.isMobileNO(phoneet.getText().toString())) {
                    ZToastUtils.showShort(this, R.string.plelase_write_right_phone);
                    return;
                }
                //判断验证码是否为空
                if (TextUtils.isEmpty(msget.getText())) {
                    ZToastUtils.showShort(this, R.string.msgcode_isnot_null);
                    return;
                }
                //判断验证码是否正确
                if (!TextUtils.equals(msgcode, msget.getText())) {
                    ZToastUtils.showShort(this, R.string.msgcode_write_wrong);
                    return;
                }
                //判断密码是否为空
                if (TextUtils.isEmpty(pwdet.getText())) {
                    ZToastUtils.showShort(this, R.string.pwd_isnot_null);
                    return;
                }
                //判断第二次密码是否为空
                if (TextUtils.isEmpty(repwdet.getText())) {
                    ZToastUtils.showShort(this, R.string.please_re_new_pwd);
                    return;
                }
                //判断两次密码是否输入正确
                if (!TextUtils.equals(pwdet.getText(), repwdet.getText())) {
                    ZToastUtils.showShort(this, R.string.twice_pwd_write_wrong);
                    return;
                }
                // The dialog is shown before the body is built so it covers the whole request;
                // updatePwd or onResult dismisses it.
                showDialog();
                initdataBody();
                updatePwd();
                break;

            case R.id.btn_get_msg:
                //判断手机号是否为空
                if (TextUtils.isEmpty(phoneet.getText())) {
                    ZToastUtils.showShort(this, R.string.phone_isnot_null);
                    return;
                }
                //判断手机号格式是否正确
                if (!CommonUtils.isMobileNO(phoneet.getText().toString())) {
                    ZToastUtils.showShort(this, R.string.plelase_write_right_phone);
                    return;
                }
                // Starts the check-then-SMS chain. The button is disabled only later, in getMsg,
                // after the number is confirmed as registered.
                showDialog();
                initInvalidBody();
                invalidphone();
                break;
        }
        // Reached only when a case ran to completion or the id matched neither button.
        super.onClick(v);
    }

    /**
     * 验证手机号码是否注册
     */
    private void invalidphone() {
        if (CommonUtils.isNetWorkConnected(this)) {
            // Set before posting so the reply is routed to the registration-check branch.
            currentopreate = 2;
            OkHttpUtils.post("http://api.example//utility/ValideUser", invaildbody, this);
        } else {
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }

    }

    /**
     * 构建验证手机号码是否注册的请求参数
     */
    private void initInvalidBody() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("Account", phoneet.getText().toString());
        builder.add("key", "YOUR_API_KEY");
        builder.add("UserId", "YOUR_USER_ID");
        invaildbody = builder.build();
    }

    private void initdataBody() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("Account", phoneet.getText().toString());
        // The new password is sent as the lowercased result of Md5Util.MD5, not as typed.
        builder.add("Password", Md5Util.MD5(pwdet.getText().toString()).toLowerCase());
        builder.add("key", "YOUR_API_KEY");
        dataBody = builder.build();

    }


    /**
     * 修改密码
     */
    private void updatePwd() {
        if (CommonUtils.isNetWorkConnected(this)) {
            currentopreate = 1;
            OkHttpUtils.post("http://api.example//Login/MobleResetPasswordSubmit", dataBody, this);
        } else {
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    /*
       * 获取短信验证码
       */
    private void getMsg() {
        if (CommonUtils.isNetWorkConnected(this)) {
            // Marks the pending reply as the SMS send before the GET goes out.
            currentopreate = 0;
            //获取验证码
            msgcode = CommonUtils.getRandomPSMSValidateCode();
            //设置按钮不可点
            getmsgbtn.setEnabled(false);
            String msgurl = null;
            try {
                // The message text is filled in with the code, then URL-encoded as GBK before it
                // is placed in the query string with the phone number.
                String content = URLEncoder.encode(String.format(getString(R.string.sms_content), msgcode), "gbk");
                msgurl = String.format("http://http.yunsms.cn/tx/?uid=YOUR_SMS_UID&pwd=YOUR_SMS_PASSWORD&mobile=%s&content=%s", phoneet.getText().toString(), content);
                // The reply arrives in onResult with currentopreate 0 and is handled by
                // receiveSMS.
                OkHttpUtils.get(msgurl, this);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else {
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    @Override
    public void onResult(String string) {
        LogUtils.i("sss", "register string-------------->" + string);
        // Routes the shared reply by the request type that the sending method recorded.
        if (currentopreate == 0) {
            receiveSMS(string);
        } else if (currentopreate == 1) {
            dismissDialog();
            // Success is detected by the substring true anywhere in the raw reply, without parsing
            // it.
            if (string.contains("true")) {
                ZToastUtils.showShort(this, R.string.update_success);
                // On success, login is opened, stored preferences are cleared and this screen
                // finishes, so going back does not return here.
                JumpUtil.jump(this, LoginActivity.class);
                MyApplication.getInstance().cleanspf();
                finish();
            } else {
                ZToastUtils.showShort(this, R.string.update_fail);
            }
        } else if (currentopreate == 2) {
            Gson gson = new Gson();
            // Only the message field of the parsed JSON is read. The text true means the account
            // exists and leads straight to sending the SMS, with the dialog still up.
            LoginResultInfor resultInfor = gson.fromJson(string, new TypeToken<LoginResultInfor>() {
            }.getType());
            //如果手机号已注册
            if (resultInfor.getMessage().equals("true")) {
                getMsg();
            } else {
                dismissDialog();
                ZToastUtils.showShort(this, getString(R.string.user_isnot_registered));

            }
        }
        super.onResult(string);
    }

    /**
     * 处理短信发送结果
     */
    private void receiveSMS(String result) {
        dismissDialog();
        // The SMS reply is a bare status string, and only exactly 100 counts as sent.
        if (TextUtils.equals(result, "100")) {
            ZToastUtils.showShort(this, getString(R.string.sms_success));
            //开启倒计时，60秒后才能重新获取
            ValueAnimator valueAnimator = ValueAnimator.ofInt(60, 0);
            valueAnimator.setDuration(1000 * 60);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The binder's unbind sets this field to null, so updates arriving after that
                    // are skipped.
                    if (getmsgbtn != null) {
                        getmsgbtn.setText(String.format(getString(R.string.re_get_sms), animation.getAnimatedValue()));
                    }

                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Restores the label and re-enables sending once the countdown finishes.
                    if (getmsgbtn != null) {
                        getmsgbtn.setText(R.string.get_msg);
                        getmsgbtn.setEnabled(true);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.start();

        } else {
            ZToastUtils.showShort(this, String.format(getString(R.string.error_get_data), "获取注册码"));
            // Failure re-enables sending at once, with no countdown.
            getmsgbtn.setEnabled(true);
        }
    }


    @Override
    public void onError(final String error) {
        Log.i("error", "error---------->" + error);
        // UI work is posted with runOnUiThread so it runs on the main thread, whichever thread
        // delivers the error.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                // Only a registration-check failure shows a toast with the error. An SMS failure
                // re-enables the button, and an update failure only dismisses the dialog.
                if (currentopreate == 2) {
                    ZToastUtils.showShort(ForgetPwdActivity.this, getString(R.string.get_msg_fail) + error);
                }
                if (currentopreate == 0) {
                    getmsgbtn.setEnabled(true);
                }

            }
        });
        super.onError(error);
    }
}
