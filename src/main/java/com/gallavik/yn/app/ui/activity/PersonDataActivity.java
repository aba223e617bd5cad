/*
 * Shows the user profile kept in preferences, lets the user edit it and pick a photo, and submits
 * the changes as multipart form posts. On submit, a chosen photo is uploaded first. Any reply to
 * that upload then starts the form post, and currentOpreate tells the shared onResult which reply
 * has arrived. The success test on the form reply looks for the localized success string in the
 * message. When it passes, the edited values are written back to preferences in the same
 * "area-detail" address format that initdata reads, and the screen closes.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.LoginResultInfor;
import com.gallavik.yn.app.util.AddressPickTask;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人资料
 */

public class PersonDataActivity extends BaseTitleActivity {
    @BindView(R.id.img_person_photo)
    CircleImageView photoimg;
    @BindView(R.id.et_username)
    EditText usernameet;
    @BindView(R.id.sb_text_state)
    SwitchButton switchButton;
    @BindView(R.id.et_detail_address)
    EditText detailaddresset;
    @BindView(R.id.et_phone_number)
    EditText phoneNumet;
    @BindView(R.id.et_card_number)
    EditText cardNumet;
    @BindView(R.id.tv_contract_area)
    TextView contractAreatv;
    /**
     * Stays null until a photo is picked. Submit checks it to decide whether the photo upload goes
     * before the form post.
     */
    private File imgFile;

    /**
     * Media type attached to the photo file part built in initPhotoBuild.
     */
    MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    /**
     * Request code passed to the image selector and matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 17;
    private ArrayList<String> mSelectPath;
    /**
     * Paths returned by the image selector. It is replaced by the selector's own list, so it can
     * become null. Its first entry is saved as the local photo path after a successful update.
     */
    List<String> list = new ArrayList<>();
    /**
     * 0 means the photo upload reply is expected next; 1 means the form reply is. Set to 1 in
     * commintUpdate and back to 0 in updatePhoto.
     */
    private int currentOpreate=0;
    /**
     * Holds one of two gender strings. initdata starts it at the men string, and the switch
     * listener keeps it matched to the switch.
     */
    private String sexstr;
    /**
     * The three codes start from the stored area and are replaced when an address is picked.
     */
    private String provinceCode="";
    private String cityCode="";
    private String xiancode="";
    /**
     * Area text sent in the form's remark field. It keeps its previous value when the area text
     * view is empty.
     */
    private String contractstr="";
    private String detailaddress="";

    @Override
    protected void initView() {
        initTopbar(this, getString(R.string.personal_data));
        // Runs after the title bar is set up, so the preference values fill views that are already
        // bound.
        initdata();
    }

    private void initdata() {
        sexstr=getString(R.string.men);
        usernameet.setText(ZPreferenceUtils.getPrefString("realname", ""));
        phoneNumet.setText(ZPreferenceUtils.getPrefString("user_phone", ""));
        cardNumet.setText(ZPreferenceUtils.getPrefString("user_qq", ""));
        provinceCode = ZPreferenceUtils.getPrefString("user_province", "");
        cityCode = ZPreferenceUtils.getPrefString("user_city", "");
        xiancode = ZPreferenceUtils.getPrefString("user_county", "");
        // Only an exact match with the women string checks the switch. Any other stored value,
        // including none, leaves it unchecked with the men string.
        if (ZPreferenceUtils.getPrefString("user_sex", "").equals(getString(R.string.wo_men))){
            switchButton.setChecked(true);
            sexstr=getString(R.string.wo_men);
        }else {
            switchButton.setChecked(false);
        }
        // A local photo URI is shown in preference to the server path. The server path is loaded
        // only when no local one is stored.
        if (!TextUtils.isEmpty(ZPreferenceUtils.getPrefString("user_local_photo_url", ""))) {
            photoimg.setImageURI(Uri.parse(ZPreferenceUtils.getPrefString("user_local_photo_url", "")));
        } else {
            if (!TextUtils.isEmpty(ZPreferenceUtils.getPrefString("user_photo_url", ""))) {
                String img = ZPreferenceUtils.getPrefString("user_photo_url", "");
                ImageUtil imageUtil = new ImageUtil(this);
                imageUtil.loadUrlImage("http://admin.example/" + img, photoimg);
            }
        }
        // The address is stored as "area-detail". For example, "AreaX-Road 5" shows AreaX in the
        // area view and Road 5 in the detail field. A stored value without a dash fills neither
        // view. With extra dashes only the first two pieces are used, so "A-B-C" shows A and B.
        if (!TextUtils.isEmpty(ZPreferenceUtils.getPrefString("user_address", ""))) {
            String address = ZPreferenceUtils.getPrefString("user_address", "");
            if (address.contains("-")) {
                String[] addressList=address.split("-");
                if (addressList.length>0&&!TextUtils.isEmpty(addressList[0]))
                contractAreatv.setText(address.split("-")[0]);
                if (addressList.length>1&&!TextUtils.isEmpty(addressList[1]))
                detailaddresset.setText(address.split("-")[1]);
            }
        }
    }

    @Override
    protected void initEvent() {
        photoimg.setOnClickListener(this);
        contractAreatv.setOnClickListener(this);
        // The submit button is not a bound field, so it is looked up by id here.
        ButterKnife.findById(this,R.id.btn_commint).setOnClickListener(this);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sexstr=getString(R.string.wo_men);
                }else{
                    sexstr=getString(R.string.men);
                }
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_person_data;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_contract_area:
                onAddressPicker();//联系区域
                break;
            case R.id.img_person_photo:
                picture();
                break;
            case R.id.btn_commint:
                // An empty name stops the submit before the dialog opens. This return also skips
                // the super.onClick call at the end.
                if (TextUtils.isEmpty(usernameet.getText())){
                    ZToastUtils.showShort(this,R.string.username_isnot_null);
                    return;
                }
                // The dialog stays open until onResult, onError or a failed network check closes
                // it.
                showDialog();
                // With a photo picked, the upload runs first and its reply starts commintUpdate
                // from onResult. Without one, the form posts at once.
                if (imgFile != null) {
                    updatePhoto();
                } else {
                    commintUpdate();
                }
                break;
            default:
                break;
        }
        super.onClick(view);
    }

    private void updatePhoto() {
        if (CommonUtils.isNetWorkConnected(this)) {
            // Set before posting so that onResult treats the next reply as the photo reply and
            // goes on to the form post.
            currentOpreate=0;
            OkHttpUtils.post("http://admin.example/Login/MobleUpdateAvatarUrl", initPhotoBuild().build(),this);
        } else {
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    private void commintUpdate() {
        if (CommonUtils.isNetWorkConnected(this)) {
            // Set before posting so that onResult parses the next reply as the form result.
            currentOpreate=1;
            OkHttpUtils.post("http://admin.example//Login/MobleSubmitUserForm", initFarmerBuild().build(),this);
        } else {
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }
    
    /**
     * Builds the profile form from the current views and fields. UserId and KeyValue both carry
     * the stored user id.
     */
    private MultipartBody.Builder initFarmerBuild(){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("realname",usernameet.getText().toString());
        builder.addFormDataPart("UserId",ZPreferenceUtils.getPrefString("user_id",""));
        builder.addFormDataPart("KeyValue",ZPreferenceUtils.getPrefString("user_id",""));
        builder.addFormDataPart("Key", "YOUR_API_KEY");
        builder.addFormDataPart("gender",sexstr);
        builder.addFormDataPart("Province", provinceCode);
        builder.addFormDataPart("City", cityCode);
        builder.addFormDataPart("County", xiancode);
        // The placeholder text counts as no area and sends an empty string. If the area view holds
        // neither, for example "AreaX", remark becomes "AreaX-" followed by the detail text.
        if (!TextUtils.isEmpty(contractAreatv.getText())) {
            if (contractAreatv.getText().toString().equals(getString(R.string.click_choose))) {
                contractstr = "";
            }else{
                contractstr = contractAreatv.getText().toString();
            }
        }
        builder.addFormDataPart("remark", contractstr +"-"+ detailaddresset.getText());
        builder.addFormDataPart("OICQ",cardNumet.getText().toString());
        return builder;
    }

    /**
     * Builds the avatar form. The file part and the allowed-extensions field are added only when a
     * photo was picked.
     */
    private MultipartBody.Builder initPhotoBuild() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("UserId", ZPreferenceUtils.getPrefString("user_id", ""));
        builder.addFormDataPart("Key", "YOUR_API_KEY");
        builder.addFormDataPart("UserAccount", ZPreferenceUtils.getPrefString("user_phone", ""));
        if (imgFile != null) {
            builder.addFormDataPart("Allowed", ".png/.jpg/.gif");
            builder.addFormDataPart("AvatarUrl", imgFile.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, imgFile));

        }
        return builder;
    }

    public void onAddressPicker() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ZToastUtils.showShort(PersonDataActivity.this, "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Only the first two characters of the province id and the first four of the city
                // id are kept, while the county id is kept whole. For example, ids 123456, 123400
                // and 123401 give 12, 1234 and 123401. An id shorter than the cut throws.
                provinceCode=province.getAreaId().substring(0,2);
                cityCode=city.getAreaId().substring(0,4);
                xiancode=county.getAreaId();
                // The three names are joined with no separator. This joined text later goes into
                // remark and into the stored address.
                contractAreatv.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
            }
        });
        // Starts the picker task with these three place names as its arguments. The callback above
        // receives the chosen address.
        task.execute("云南", "昆明", "盘龙区");
    }

    /**
     * Opens the selector for one image with the camera option shown. The result comes back in
     * onActivityResult under REQUEST_IMAGE.
     */
    public void picture() {
        // 启动MultiImageSelectorActivity
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE:
                if (resultCode == RESULT_OK) {
                    // The old list is cleared and then replaced by the selector's list. If the
                    // selector returns no list, list becomes null, which updateUsedata checks for.
                    if (list != null) list.clear();
                    list = data
                            .getStringArrayListExtra("select_result");
                    if (list != null && list.size() > 0) {
                        LogUtils.i("sss", "img path---------->" + list.size() + "--" + list.toString());
                        // Only the first path is used. It is shown at once and becomes the file
                        // for the next upload. An empty result keeps the previous imgFile.
                        photoimg.setImageURI(Uri.parse(list.get(0)));
                        imgFile = new File(list.get(0));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(String string) {
        LogUtils.i("sss", "update--------->" + string);
        // On the photo reply (0) the body is not checked: the form post starts whatever came back,
        // and the dialog stays open for it. On the form reply (1) the dialog closes and the body
        // is parsed.
        switch (currentOpreate){
            case 0:
                commintUpdate();
                break;
            case 1:
                dismissDialog();
                if (!TextUtils.isEmpty(string)) {
                    LoginResultInfor loginResultInfor = new Gson().fromJson(string, new TypeToken<LoginResultInfor>() {
                    }.getType());
                    // Success is judged by whether the message contains the localized success
                    // string. Preferences are updated before finish, so the next opening of this
                    // screen shows the new values.
                    if (loginResultInfor.getMessage().contains(getString(R.string.success))) {
                        ZToastUtils.showShort(this, R.string.update_success);
                        updateUsedata();
                        finish();
                    } else {
                        ZToastUtils.showShort(this, R.string.update_fail);
                    }
                } else {
                    ZToastUtils.showShort(this, R.string.request_error);
                }
                break;
            default:
                break;
        }

        super.onResult(string);
    }

    /**
     * Writes the submitted values back under the keys initdata reads. The address is stored as
     * area text, a dash and detail text, so the placeholder is stored as shown when no area was
     * picked. The phone number is not written back. The local photo path is saved only when a
     * selection exists.
     */
    private void updateUsedata() {
        ZPreferenceUtils.setPrefString("user_qq", cardNumet.getText().toString());
        ZPreferenceUtils.setPrefString("user_sex", sexstr);
        ZPreferenceUtils.setPrefString("user_province", provinceCode);
        ZPreferenceUtils.setPrefString("user_city", cityCode);
        ZPreferenceUtils.setPrefString("user_county", xiancode);
        ZPreferenceUtils.setPrefString("user_address", contractAreatv.getText()+"-"+detailaddresset.getText().toString());
        ZPreferenceUtils.setPrefString("realname", usernameet.getText().toString());
        if (list!=null&&list.size()>=1){
            ZPreferenceUtils.setPrefString("user_local_photo_url",list.get(0));
        }

    }

    @Override
    public void onError(String error) {
        // Closes the dialog opened on submit. Neither request is retried.
        dismissDialog();
        LogUtils.i("sss", "error--------->" + error);
        super.onError(error);
    }
}
