/*
 * Shows the user's profile page: location, name, phone, photo and app version, plus a set of
 * entries that open other screens. The view fields marked @BindView are filled by the generated
 * binder. The BaseFragment hook init shows the version, looks up the photo view and attaches this
 * fragment as the click listener. onResume rereads login state and profile values from preferences
 * each time the page becomes visible, so edits made on other screens show on return. onClick uses
 * the islogin copy cached there either to open a screen or to ask the user to log in. The fragment
 * also builds share content for the share panel and handles the reply to a multipart POST in
 * onResult.
 */
package com.gallavik.yn.app.ui.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.socialize.share.core.BiliShare;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareParamText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseFragment;
import com.gallavik.yn.app.model.bean.LoginResultInfor;
import com.gallavik.yn.app.ui.activity.AboutUsActivity;
import com.gallavik.yn.app.ui.activity.ApplyMessageActivity;
import com.gallavik.yn.app.ui.activity.EwmActivity;
import com.gallavik.yn.app.ui.activity.FeedBackActivity;
import com.gallavik.yn.app.ui.activity.LoginActivity;
import com.gallavik.yn.app.ui.activity.MyAskActivity;
import com.gallavik.yn.app.ui.activity.MyCarGoActivity;
import com.gallavik.yn.app.ui.activity.MyLookForObjectActivity;
import com.gallavik.yn.app.ui.activity.MySupplyActivity;
import com.gallavik.yn.app.ui.activity.MyVillageOfficerPublishActivity;
import com.gallavik.yn.app.ui.activity.PersonDataActivity;
import com.gallavik.yn.app.ui.activity.SetActivity;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.DensityUtil;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.PackageUtil;
import com.gallavik.yn.app.util.UpdateManager;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.share.ShareHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.Locale;

import okhttp3.MultipartBody;

/**
 * 个人信息Fragment
 */
public class MeFragment extends BaseFragment implements ShareHelper.Callback{

    @BindView(R.id.layout_me_personal_data) RelativeLayout persondatalayout;
    @BindView(R.id.layout_me_apply_messager) RelativeLayout applymsglayout;
    @BindView(R.id.layout_share_ewm) LinearLayout sharelayout;
    @BindView(R.id.tv_location) TextView locationtv;
    @BindView(R.id.tv_tel) TextView teltv;
    @BindView(R.id.tv_username) TextView usernametv;
    @BindView(R.id.tv_version_name) TextView versiontv;
    CircleImageView photoimg;


    private static final String TARGET_URL = "http://download.example/bt";
    private static final String IMAGE_URL = "http://i2.hdslb.com/320_200/video/85/85ae2b17b223a0cd649a49c38c32dd10.jpg";

    /**
     * Tracks whether broadcastReceiver is registered with the activity, so onDestroy unregisters
     * only a receiver that registerBroadCastReceiver registered; Android throws
     * IllegalArgumentException when unregistering a receiver that is not registered.
     */
    private boolean isregister = false;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Copied from preferences in onResume; onClick reads only this copy, so a login made elsewhere
     * is seen after the next onResume.
     */
    private boolean islogin = false;
    /**
     * Replaced on every share tap in onClick; onDestroy resets it and drops the reference.
     */
    private ShareHelper mShareHelper;

    @Override
    public void onResume() {
        // City and district are joined by a tab; when both preferences are missing the view shows
        // just the tab.
        locationtv.setText(ZPreferenceUtils.getPrefString("location_city","")+"\t"+ZPreferenceUtils.getPrefString("location_district",""));
        islogin = ZPreferenceUtils.getPrefBoolean("islogin",false);
        if(islogin){
            // Users whose stored type equals the messageer string lose the apply entry, and the
            // personal-data row gets an 8dp top margin (converted to pixels) to close the gap. The
            // name then reads as realname, a tab, and the type in parentheses. The cast assumes
            // the row's parent is a LinearLayout.
            if(ZPreferenceUtils.getPrefString("user_type","").equals(getString(R.string.messageer))){
                applymsglayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) persondatalayout.getLayoutParams();
                params.setMargins(0,DensityUtil.dip2px(getActivity(),8),0,0);
                persondatalayout.setLayoutParams(params);
                usernametv.setText(ZPreferenceUtils.getPrefString("realname","")+"\t"+"("+ZPreferenceUtils.getPrefString("user_type","")+")");
            } else{
                usernametv.setText(ZPreferenceUtils.getPrefString("realname",""));
                // Made visible again explicitly because an earlier resume, under a different user
                // type, may have hidden it.
                applymsglayout.setVisibility(View.VISIBLE);
            }
            teltv.setVisibility(View.VISIBLE);
            teltv.setText(ZPreferenceUtils.getPrefString("user_phone",""));
            // A local photo URI wins over the remote path. The remote path is relative and gets
            // the portal host prefixed. When both are empty the image keeps whatever it showed
            // before.
            if(!TextUtils.isEmpty(ZPreferenceUtils.getPrefString("user_local_photo_url",""))){
                photoimg.setImageURI(Uri.parse(ZPreferenceUtils.getPrefString("user_local_photo_url","")));
            } else{
                if(!TextUtils.isEmpty(ZPreferenceUtils.getPrefString("user_photo_url",""))){
                    new ImageUtil(getActivity()).loadUrlImage("http://portal.example/" + ZPreferenceUtils.getPrefString("user_photo_url", ""), photoimg);
                }
            }
        } else{
            // Logged out: placeholder image, phone hidden, and the name view becomes a login
            // prompt that onClick handles under tv_username.
            photoimg.setImageResource(R.mipmap.icon_empty);
            teltv.setVisibility(View.GONE);
            usernametv.setText(getString(R.string.login_register));
        }
        // Sets the share row's top margin to the title bar height on every resume; the cast
        // requires the row's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sharelayout.getLayoutParams();
        params.setMargins(0,getResources().getDimensionPixelSize(R.dimen.titile_bar_height),0,0);
        sharelayout.setLayoutParams(params);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Guarded by the flag so that destroying without a prior registration does not throw.
        if(isregister) {
            getActivity().unregisterReceiver(broadcastReceiver);
            isregister = false;
        }
        // reset lets the helper release its window and callback before the reference is dropped,
        // so this fragment is not held after destruction.
        if(mShareHelper != null){
            mShareHelper.reset();
            mShareHelper = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_me;
    }

    @Override
    protected void init() {
        initdata();
        initevent();
    }

    /**
     * Shows "v" followed by the package version name, e.g. "v2.1".
     */
    private void initdata() {
        versiontv.setText("v"+new PackageUtil(getActivity()).getVersionName());
        photoimg = (CircleImageView) rootView.findViewById(R.id.img_user_phot);
    }

    /**
     * Routes every clickable entry to this fragment's onClick. Setting the same listener again on
     * an id replaces the previous one, so repeated ids cause no extra calls.
     */
    private void initevent() {
        persondatalayout.setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_me_my_ask).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_me_my_sell).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_me_my_publisi_car).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_me_about).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_me_set).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_me_feed_back).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_version_update).setOnClickListener(this);
        applymsglayout.setOnClickListener(this);
        teltv.setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_me_personal_data).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_me_my_ask).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_me_my_sell).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_me_my_village).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_me_my_object).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_me_my_publisi_car).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_me_about).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_me_set).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_me_feed_back).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_version_update).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_me_apply_messager).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.img_me_ewm).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.img_me_share).setOnClickListener(this);
        teltv.setOnClickListener(this);
        usernametv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Ids not listed here do nothing in the switch and go straight to
        // super.onClick.
        switch (view.getId()){
            case R.id.layout_version_update:
                UpdateManager updateManager = new UpdateManager(getActivity(), false);
                updateManager.checkUpdate();
                break;
            case R.id.img_me_share:
                // Each tap builds a new helper, and the field keeps only the latest. The panel
                // gets its text from getShareContent and reports back through the Callback methods
                // below.
                mShareHelper = ShareHelper.instance(getActivity(), this);
                mShareHelper.showShareFullScreenWindow(getView());
                break;
            case R.id.img_me_ewm:
                JumpUtil.jump(getActivity(), EwmActivity.class);
                break;
            case R.id.tv_username:
                // The name view acts only when logged out; when logged in the tap just reaches
                // super.onClick.
                if(!islogin) {
                    JumpUtil.jump(getActivity(),LoginActivity.class);
                }
                break;
            case R.id.tv_tel:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed. The number is the displayed text, e.g.
                // "tel:" followed by the stored user_phone.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + teltv.getText().toString());
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.layout_me_apply_messager:
                // The protected entries share one pattern: when logged out they show the confirm
                // dialog and return early, skipping super.onClick; when logged in they open the
                // screen and break, so super.onClick still runs.
                if(!islogin){
                    showLoginDialog();
                    return;
                } else{
                    JumpUtil.jump(getActivity(),ApplyMessageActivity.class);
                }
                break;
            case R.id.layout_me_personal_data:
                if(!islogin){
                    showLoginDialog();
                    return;
                } else {
                    startActivity(new Intent(getActivity(), PersonDataActivity.class));
                }
                break;
            case R.id.layout_me_my_ask:
                if(!islogin){
                    showLoginDialog();
                    return;
                } else {
                    // The extra intent_title passes the screen title as a string resource value;
                    // MySupply and MyCarGo below pass it the same way.
                    startActivity(new Intent(getActivity(), MyAskActivity.class).putExtra("intent_title", getString(R.string.me_my_ask)));
                }
                break;
            case R.id.layout_me_my_sell:
                if(!islogin){
                    showLoginDialog();
                    return;
                } else {
                    startActivity(new Intent(getActivity(), MySupplyActivity.class).putExtra("intent_title", getString(R.string.me_my_sell)));
                }
                break;
            case R.id.layout_me_my_village:
                if(!islogin){
                    showLoginDialog();
                    return;
                } else {
                    startActivity(new Intent(getActivity(), MyVillageOfficerPublishActivity.class));
                }
                break;
            case R.id.layout_me_my_object:
                if(!islogin){
                    showLoginDialog();
                    return;
                } else {
                    startActivity(new Intent(getActivity(), MyLookForObjectActivity.class));
                }
                break;
            case R.id.layout_me_my_publisi_car:
                if(!islogin){
                    showLoginDialog();
                    return;
                } else {
                    startActivity(new Intent(getActivity(), MyCarGoActivity.class).putExtra("intent_title", getString(R.string.me_my_publish_car)));
                }
                break;
            case R.id.layout_me_about:
                JumpUtil.jump(getActivity(),AboutUsActivity.class);
                break;
            case R.id.layout_me_feed_back:
                // Feedback sends a logged-out user straight to the login screen with no confirm
                // dialog, and also returns before super.onClick.
                if(!islogin) {
                    JumpUtil.jump(getActivity(),LoginActivity.class);
                    return;
                }  else{
                    JumpUtil.jump(getActivity(),FeedBackActivity.class);
                }
                break;
            case R.id.layout_me_set:
                JumpUtil.jump(getActivity(),SetActivity.class);
                break;
        }
        // Reached for every id except the early returns of the logged-out branches above.
        super.onClick(view);
    }

    /**
     * The positive button opens the login screen and the negative one only dismisses. islogin is
     * not refreshed here; that waits for the next onResume.
     */
    private void showLoginDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("登录提示");
        builder.setMessage("您还没有登录，需要登录后才可以进行该操作。确定现在登录么？");
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                JumpUtil.jump(getActivity(),LoginActivity.class);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * When there is no network nothing is sent and onResult is not called. Otherwise the form from
     * initFarmerBuild is posted, with this fragment passed as the callback whose onResult handles
     * the reply text.
     */
    private void commintapply(){
        if(CommonUtils.isNetWorkConnected(getActivity())) {
            OkHttpUtils.post("http://portal.example/CommonModule/User/UpdateUserInfo", initFarmerBuild().build(), this);
        }
    }

    /**
     * On confirm, a progress dialog is shown before the request starts; onResult dismisses it when
     * the reply arrives.
     */
    private void showApplyMessagerDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.apply_notice));
        builder.setMessage(getString(R.string.applay_content));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                showDialog();
                commintapply();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The receiver refreshes the location text whenever a "request_loaction" broadcast arrives. It
     * reads the area and location_city keys, with string-resource fallbacks instead of the empty
     * defaults used in onResume. Setting isregister pairs this with the unregister in onDestroy.
     */
    private void registerBroadCastReceiver(){
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                locationtv.setText(ZPreferenceUtils.getPrefString("area", getString(R.string.area))+"\t"+ZPreferenceUtils.getPrefString("location_city",getString(R.string.address)));
            }
        };
        IntentFilter intentToReceiveFilter = new IntentFilter();
        intentToReceiveFilter.addAction("request_loaction");
        getActivity().registerReceiver(broadcastReceiver, intentToReceiveFilter);
        isregister = true;
    }

    /**
     * Starts from a text param holding the title, the content and the link, then replaces the
     * content per target. SINA gets the content, a fixed hashtag and the link with no space before
     * it. Every other target, including GENERIC and COPY, gets the content, a space and the link.
     */
    @Override
    public BaseShareParam getShareContent(ShareHelper helper, SocializeMedia target) {
        BaseShareParam param = new ShareParamText(getString(R.string.share_title),getString(R.string.share_content),"http://short.example/app");
        if(target == SocializeMedia.SINA){
            String tag = String.format(Locale.CHINA, "%s #云农12316# ", getString(R.string.share_content));
            param.setContent(tag + "http://short.example/app");
        } else if(target == SocializeMedia.GENERIC || target == SocializeMedia.COPY){
            param.setContent(getString(R.string.share_content) +" http://short.example/app");
        } else {
            param.setContent(getString(R.string.share_content) +" http://short.example/app");
        }
        return param;
    }

    @Override
    public void onShareStart(ShareHelper helper) {

    }

    @Override
    public void onShareComplete(ShareHelper helper, int code) {
        // 200 shows the success toast and 202 the failure toast; any other code shows nothing.
        if (code == 200) {
            Toast.makeText(getActivity(), R.string.bili_share_sdk_share_success, Toast.LENGTH_SHORT).show();
        } else if (code == 202) {
            Toast.makeText(getActivity(), R.string.bili_share_sdk_share_failed, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDismiss(ShareHelper helper) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards activity results to the share SDK, so share flows that return through an
        // activity result can finish and reach onShareComplete.
        BiliShare.onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    /**
     * Builds a multipart form with three fields: the stored user_id (empty when missing), a fixed
     * IUserType of "01", and the Key field.
     */
    private MultipartBody.Builder initFarmerBuild() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("UserId", ZPreferenceUtils.getPrefString("user_id", ""));
        builder.addFormDataPart("IUserType", "01");
        builder.addFormDataPart("Key", "YOUR_API_KEY");
        return builder;
    }

    /**
     * Logs the reply and dismisses the progress dialog first, so the dialog closes on every reply.
     * An empty or null reply shows request_error. Otherwise the JSON is parsed into
     * LoginResultInfor, and success is judged by whether its message contains the localized
     * success string. Gson throws JsonSyntaxException on malformed JSON, and that is not caught
     * here.
     */
    @Override
    public void onResult(String result) {
        LogUtils.i("sss","publish market--------->"+result);
        dismissDialog();
        if(!TextUtils.isEmpty(result)){
            Gson gson = new Gson();
            Type type = new TypeToken<LoginResultInfor>() {}.getType();
            LoginResultInfor loginResultInfor = gson.fromJson(result, type);
            if (loginResultInfor.getMessage().contains(getString(R.string.success))) {
                ZToastUtils.showShort(getActivity(), R.string.apply_success);
            } else {
                ZToastUtils.showShort(getActivity(), R.string.apply_fail);
            }
        } else{
            ZToastUtils.showShort(getActivity(), R.string.request_error);
        }
        super.onResult(result);
    }
}
