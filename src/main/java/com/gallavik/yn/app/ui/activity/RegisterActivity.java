/*
 * Runs a registration screen that collects phone, SMS code, password twice, real name, area and
 * gender, reads the device coordinates on start, and posts the form. Requesting a code is a chain:
 * the phone is validated, an account check is posted, and only a reply whose message is not "true"
 * leads to getMsg. getMsg creates the code on the device, sends it through an SMS gateway GET and
 * then runs a 60-second countdown on the button. Every network reply reaches onResult or onError,
 * and the shared currentopreate field, set just before each request, decides how that reply is
 * read. Registration compares the typed code with the locally stored msgcode, then posts a body
 * built from the form, the picked area codes and the coordinates.
 */
package com.gallavik.yn.app.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.google.gson.Gson;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.LoginResultInfor;
import com.gallavik.yn.app.util.AddressPickTask;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.LocationService;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.Md5Util;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class RegisterActivity extends BaseTitleActivity {

    /**
     * Filled by the generated binder during ButterKnife.bind in initView and nulled again when the
     * binder unbinds.
     */
    @BindView(R.id.et_username)    EditText    phoneet;
    @BindView(R.id.et_msg)         EditText    msget;
    @BindView(R.id.et_pwd)         EditText    pwdet;
    @BindView(R.id.et_repwd)       EditText    repwdet;
    @BindView(R.id.et_real_name)   EditText    realnameet;

    @BindView(R.id.tv_choose_area) TextView    chooseAreatv;

    @BindView(R.id.btn_get_msg)    Button      getmsgbtn;
    @BindView(R.id.btn_register)   Button      registerbtn;


    /**
     * Both bodies are rebuilt from the current form just before their request, so each post sends
     * the values typed at click time.
     */
    private RequestBody dataBody;
    private RequestBody invaildbody;
    /**
     * These codes stay empty until onAddressPicked fills them; registration checks only the area
     * label, not these strings.
     */
    private String provinceCode="";
    private String cityCode="";
    private String xiancode="";
    private String contractstr="";
    private String detailaddress="";
    /**
     * Empty until a location arrives, so with no fix the Coordinate field is sent as a lone ",".
     */
    private String longitude="";
    private String latitude="";
    private View contentview;
    /**
     * Gender text sent in the form; it starts as wo_men and follows the switch from then on.
     */
    private String person="";
    private LoadingDialog loadingdialog;
    private LocationService locationService;
    /**
     * Stays null until getMsg runs; TextUtils.equals of the typed text against null is false, so
     * registration is refused until a code has been requested here.
     */
    private String msgcode;

    @Override
    protected void initView() {
        initTopbar(this,getString(R.string.register));
        // Must run before any bound field is read.
        ButterKnife.bind(this);
        contentview=findViewById(android.R.id.content);
        person=getString(R.string.wo_men);
        // Opens the loading dialog; the first location callback dismisses it.
        startLocation();
    }

    @Override
    protected void initEvent() {
        registerbtn.setOnClickListener(this);
        getmsgbtn.setOnClickListener(this);
        chooseAreatv.setOnClickListener(this);
        // Checked selects the wo_men string, unchecked the men string.
        SwitchButton switchButton= (SwitchButton) findViewById(R.id.sb_text_state);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    person=getString(R.string.wo_men);
                }else{
                    person=getString(R.string.men);
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }


    @Override
    public void onClick(View v) {
        // In both request branches the checks run in order, and the first failure shows a toast
        // and returns, which also skips super.onClick.
        switch (v.getId()){
            case R.id.btn_get_msg:
                if(TextUtils.isEmpty(phoneet.getText())){
                    ZToastUtils.showShort(this,R.string.phone_isnot_null);
                    return;
                }
                if(!CommonUtils.isMobileNO(phoneet.getText().toString())){
                    ZToastUtils.showShort(this,R.string.plelase_write_right_phone);
                    return;
                }
                showDialog();
                initInvalidBody();
                invalidphone();
                break;
            case R.id.tv_choose_area:
                onAddressPicker();
                break;
            case R.id.btn_register:
                if(TextUtils.isEmpty(phoneet.getText())){
                    ZToastUtils.showShort(this,R.string.username_isnot_null);
                    return;
                }
                if(!CommonUtils.isMobileNO(phoneet.getText().toString())){
                    ZToastUtils.showShort(this,R.string.plelase_write_right_phone);
                    return;
                }
                if(TextUtils.isEmpty(pwdet.getText())){
                    ZToastUtils.showShort(this,R.string.pwd_isnot_null);
                    return;
                }
                if(TextUtils.isEmpty(repwdet.getText())){
                    ZToastUtils.showShort(this,R.string.please_repwd);
                    return;
                }
                // TextUtils.equals compares the two editables character by character, so "abc"
                // against "abd" fails here.
                if(!TextUtils.equals(pwdet.getText(),repwdet.getText())){
                    ZToastUtils.showShort(this,R.string.twice_pwd_write_wrong);
                    return;
                }
                if(TextUtils.isEmpty(realnameet.getText())){
                    ZToastUtils.showShort(this,R.string.real_name_isnot_null);
                    return;
                }
                if(TextUtils.isEmpty(chooseAreatv.getText())){
                    ZToastUtils.showShort(this,R.string.please_choose_area);
                    return;
                }
                // Checked last, against the code generated in getMsg, so only a code sent by this
                // activity instance is accepted.
                if(!TextUtils.equals(msget.getText(),msgcode)){
                    ZToastUtils.showShort(this,R.string.msgcode_write_wrong);
                    return;
                }
                showDialog();
                initdataBody();
                register();
                break;
        }
        super.onClick(v);
    }

    private void invalidphone() {
        if (CommonUtils.isNetWorkConnected(this)) {
            // Set before posting so that onResult reads the reply as an account check.
            currentopreate = 2;
            OkHttpUtils.post("http://admin.example//utility/ValideUser", invaildbody, this);
        } else {
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    // 0: SMS request, 1: registration, 2: account check
    private int currentopreate;

    private void initInvalidBody() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("Account", phoneet.getText().toString());
        builder.add("key", "YOUR_API_KEY");
        builder.add("UserId", "YOUR_USER_ID");
        invaildbody = builder.build();
    }

    private void initdataBody() {
        LogUtils.i("sss","register------------->");
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("account", phoneet.getText().toString());
        // The password goes out as the lowercased result of Md5Util.MD5.
        builder.add("Password", Md5Util.MD5(pwdet.getText().toString()).toLowerCase());
        builder.add("key", "YOUR_API_KEY");
        builder.add("UserId", "YOUR_USER_ID");
        builder.add("realname", realnameet.getText().toString());
        builder.add("Enabled", "true");
        builder.add("SystemID", "7");
        builder.add("gender", person);
        builder.add("spell", pwdet.getText().toString());
        builder.add("yn_usertype", pwdet.getText().toString());
        builder.add("code", phoneet.getText().toString());
        builder.add("mobile", phoneet.getText().toString());
        builder.add("telephone", phoneet.getText().toString());
        builder.add("Province", provinceCode);
        builder.add("City", cityCode);
        builder.add("County", xiancode);
        // Joined as longitude then latitude, for example "102.7,25.0".
        builder.add("Coordinate", longitude + "," + latitude);
        // Any colon is stripped from the string resource, so "A:B" is sent as "AB".
        builder.add("iusertype", getString(R.string.user).replace(":",""));
        dataBody = builder.build();
    }

    private void register() {
        if (CommonUtils.isNetWorkConnected(this)) {
            currentopreate = 1;
            OkHttpUtils.post("http://admin.example//Login/MobleSubmitUserForm", dataBody, this);
        } else {
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }


    private void getMsg() {
        if(CommonUtils.isNetWorkConnected(this)){
            currentopreate=0;
            // The code is made on the device and kept for the comparison in onClick; the button
            // stays disabled until the countdown ends or a failure re-enables it.
            msgcode=CommonUtils.getRandomPSMSValidateCode();
            getmsgbtn.setEnabled(false);
            try {
                // The message text is formatted with the code and URL-encoded as GBK before it is
                // put into the query string.
                String content= URLEncoder.encode(String.format(getString(R.string.sms_content),msgcode),"gbk");
                String msgurl=String.format("http://http.yunsms.cn/tx/?uid=YOUR_SMS_UID&pwd=YOUR_SMS_PASSWORD&mobile=%s&content=%s",phoneet.getText().toString(),content);
                OkHttpUtils.get(msgurl,this);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else{
            dismissDialog();
            ZToastUtils.showShort(this,R.string.net_error);
        }

    }

    @Override
    public void onResult(String string) {
        LogUtils.i("sss","register string-------------->"+string);
        // Routing depends on the value set by the last request sent, so an answer to an earlier
        // request would be read as the newest kind.
        if(currentopreate==0){
            receiveSMS(string);
        }else if(currentopreate==1){
                dismissDialog();
                // A substring test: the reply must contain both "true" and "1" anywhere; a reply
                // containing "true" but no "1" counts as a failure.
                if(string.contains("true")&&string.contains("1")) {
                    ZToastUtils.showShort(this,R.string.register_successz);
                    finish();
                }else {
                    ZToastUtils.showShort(this,R.string.register_fail);
                }
        }else if(currentopreate==2){
            // Any message other than "true", including "false", goes on to getMsg with the dialog
            // still open; receiveSMS later dismisses it.
            LoginResultInfor resultInfor = new Gson().fromJson(string, LoginResultInfor.class);
            // A phone that is registered already gets no code.
            if (resultInfor.getMessage().equals("true")) {
                dismissDialog();
                ZToastUtils.showShort(this, R.string.register_fail);
            } else {
                getMsg();
            }
        }
        super.onResult(string);
    }

    private void receiveSMS(String result) {
        dismissDialog();
        // Only a gateway reply of exactly "100" counts as sent; anything else shows an error and
        // re-enables the button.
        if (TextUtils.equals(result, "100")) {
            ZToastUtils.showShort(this, getString(R.string.sms_success));
            // Counts 60 down to 0 over 60000 ms with a linear interpolator, about one step per
            // second; after 15 s the label shows 45.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(60, 0);
            valueAnimator.setDuration(60000);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Null-checked because the bound fields are cleared on unbind while the
                    // animator can keep running.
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
                    // Restores the original label and re-enables the button once the countdown
                    // finishes.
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
        }else {
            ZToastUtils.showShort(this, String.format(getString(R.string.error_get_data), "获取注册码"));
            getmsgbtn.setEnabled(true);
        }

    }


    @Override
    public void onError(String error) {
        // Moved onto the UI thread because it touches the dialog and the button.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                // A failed SMS send re-enables the button, a failed account check shows a toast,
                // and a failed registration only closes the dialog.
                if (currentopreate == 0 && getmsgbtn != null){
                    getmsgbtn.setEnabled(true);
                }
                if (currentopreate == 2){
                    ZToastUtils.showShort(RegisterActivity.this, getString(R.string.get_msg_fail) + error);
                }
            }
        });
        super.onError(error);
    }


    public void onAddressPicker() {
        // The task is given three starting names; the picker calls back with the chosen province,
        // city and county.
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ZToastUtils.showShort(RegisterActivity.this, "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Province keeps the first 2 characters of its area id and city the first 4, while
                // county keeps its full id; a shorter id would make substring throw.
                provinceCode = province.getAreaId().substring(0, 2);
                cityCode = city.getAreaId().substring(0, 4);
                xiancode = county.getAreaId();
                chooseAreatv.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
            }
        });
        task.execute("云南", "昆明", "盘龙区");
    }

    public void startLocation() {
        // The listener is registered and options are set before start so that the first fix is
        // delivered.
        showDialog();
        locationService = new LocationService(this);
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getOption());
        locationService.start();
    }

    /**
     * dismissDialog runs on every callback, even a null one, and coordinates are updated only for
     * a non-null location.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            dismissDialog();
            if (bdLocation != null) {
                longitude = String.valueOf(bdLocation.getLongitude());
                latitude = String.valueOf(bdLocation.getLatitude());
                LogUtils.i("sss", "bd------------------->" + longitude + "------" + latitude);
            }
        }
    };
}
