/*
 * Collects a user's identity-verification data and posts it as a multipart form: contract area and
 * its codes, a detail address, a job unit, and three photos (front card, reverse card, work card).
 * onResume prefills the area, address and codes from preferences, or the picker replaces them.
 * Tapping an image view records which slot it is in filetype and opens the image selector.
 * onActivityResult stores the chosen file in that slot. The submit button validates the inputs,
 * then commintapply sends the form built by initFarmerBuild. onResult parses the reply and
 * finishes on success. areaCodetv's text "province-city-county" is the shared state that carries
 * the codes into the form.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.LoginResultInfor;
import com.gallavik.yn.app.ui.adapter.WriteImageGridListAdapter;
import com.gallavik.yn.app.util.AddressPickTask;
import com.gallavik.yn.app.util.Bimp;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.PersonDataViewUtil;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 用户身份认证申请
 */
public class ApplyMessageActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_contract_area)
    TextView  contractAreatv;//区域
    /**
     * Its text always has the form "province-city-county" and is split on "-" in initFarmerBuild
     * to fill the Province, City and County parts.
     */
    @BindView(R.id.tv_area_code)
    TextView  areaCodetv;//区域编码
    @BindView(R.id.img_front_card)
    ImageView frontcardImg;
    @BindView(R.id.img_reverse_side_card)
    ImageView reversecardImg;
    @BindView(R.id.img_word_card)
    ImageView workCardImg;
    @BindView(R.id.et_detail_address)
    EditText  detailAddresset;
    @BindView(R.id.et_job_unit)
    EditText  jobunitet;
    @BindView(R.id.et_job_name)
    EditText  jobnameet;
    private WriteImageGridListAdapter photoGridAdapter;//适配器
    /**
     * Request code passed to the selector and matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 17;//标识
    private String provinceCode = "";
    private String cityCode     = "";
    private String xiancode     = "";//区域编码
    /**
     * Each stays null until a photo is picked for its slot, and submit refuses to post while any
     * of the three is null.
     */
    private File frontFile,       reverseFile,workFile;
    /**
     * 0 = front card, 1 = reverse card, 2 = work card. It is set just before picture() and read
     * when the result comes back, so the last tapped image view decides which slot the result
     * fills.
     */
    private int    filetype;
    private List<File> fileList = new ArrayList<>();
    /**
     * The same media type is used for all three file parts of the form.
     */
    MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");

    @Override
    protected void initView() {
        initTopbar(this, getString(R.string.apply_messager));
        initdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new PersonDataViewUtil(this).setdata();//填充数据
        // The saved address is split on "-": the first part fills the area and the second fills
        // the detail address. For "A-B", area = A and detail = B. For "A-", split drops the
        // trailing empty part, so only the area is set. A value with no dash changes nothing.
        if (!TextUtils.isEmpty(ZPreferenceUtils.getPrefString("user_address", ""))) {
            String address = ZPreferenceUtils.getPrefString("user_address", "");
            if(address.contains("-")) {
                String[] addressList = address.split("-");
                if(addressList.length>0){
                    if (!TextUtils.isEmpty(addressList[0])) {
                        contractAreatv.setText(address.split("-")[0]);
                    }
                }
                if(addressList.length>1){
                    if(!TextUtils.isEmpty(addressList[1])) {
                        detailAddresset.setText(address.split("-")[1]);
                    }
                }
            }
        }
        // The adapter is rebuilt on every resume over the shared Bimp.bmp list and fileList.
        photoGridAdapter = new WriteImageGridListAdapter(this, Bimp.bmp,fileList);
        // These fields are reloaded from preferences on each resume, overwriting a picked area's
        // codes. The upload form reads areaCodetv, which takes them until an area is picked.
        provinceCode = ZPreferenceUtils.getPrefString("user_province", "");
        cityCode = ZPreferenceUtils.getPrefString("user_city", "");
        xiancode = ZPreferenceUtils.getPrefString("user_county", "");
        // Only an empty field is filled, so a code string set by the picker survives later
        // resumes. With no saved codes the text becomes "--".
        if (TextUtils.isEmpty(areaCodetv.getText())) areaCodetv.setText(provinceCode + "-" + cityCode + "-" + xiancode);
    }

    private void initdata() {
    }

    @Override
    protected void initEvent() {
        // The activity itself is the listener; onClick tells the sources apart by view id.
        ButterKnife.findById(this, R.id.btn_commint_apply).setOnClickListener(this);
        ButterKnife.findById(this, R.id.tv_click_update_name).setOnClickListener(this);
        contractAreatv.setOnClickListener(this);
        frontcardImg.setOnClickListener(this);
        reversecardImg.setOnClickListener(this);
        workCardImg.setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_apply_messager;
    }
    private MultipartBody.Builder initFarmerBuild() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        try {
            // The limit -1 keeps trailing empty parts, so "--" still gives three (empty) entries.
            // Text with fewer than two dashes makes the indexing below throw. The catch then
            // returns the builder holding only the parts added before that point.
            String[] areacodelist = areaCodetv.getText().toString().split("-", -1);
            builder.addFormDataPart("UserId", ZPreferenceUtils.getPrefString("user_id", ""));//用户Id
            builder.addFormDataPart("IUserType", "01");//用户类型
            builder.addFormDataPart("Key", "YOUR_API_KEY");
            builder.addFormDataPart("Province", areacodelist[0]);//省
            builder.addFormDataPart("City", areacodelist[1]);//市
            builder.addFormDataPart("County", areacodelist[2]);//区(县)
            builder.addFormDataPart("Remark", contractAreatv.getText()+"-"+detailAddresset.getText());//地址
            // The three files are non-null here because onClick checks each one before
            // commintapply is reached.
            builder.addFormDataPart("YN_papersPos", frontFile.getName(),//证件照
                    RequestBody.create(MEDIA_TYPE_MARKDOWN, frontFile));
            builder.addFormDataPart("YN_papersRev", reverseFile.getName(),//证件照
                    RequestBody.create(MEDIA_TYPE_MARKDOWN, reverseFile));
            builder.addFormDataPart("WorkCard", workFile.getName(),//工作证
                    RequestBody.create(MEDIA_TYPE_MARKDOWN, workFile));
        } catch (Exception e) {
            //捕获异常
        }
        return builder;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the last cell of the photo grid opens the selector; the other positions do nothing.
        if (position == photoGridAdapter.getCount() - 1) {
            picture();
        }
    }

    public void picture() {
        MultiImageSelector selector = MultiImageSelector.create(ApplyMessageActivity.this);
        selector.showCamera(true);
        // The selector may return up to three images, but onActivityResult uses only the first
        // path.
        selector.count(3);
        selector.multi();
        // Bimp.drr is passed as the preselected list; onActivityResult clears it before it reads
        // the result.
        selector.origin(Bimp.drr);
        selector.start(ApplyMessageActivity.this, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both shared lists are cleared on every result, including a cancel or another request
        // code, before the request code is checked.
        Bimp.bmp.clear();
        Bimp.drr.clear();
        switch (requestCode) {
            case REQUEST_IMAGE:
                if (resultCode == RESULT_OK) {
                    List<String> imgdrrList = data.getStringArrayListExtra("select_result");
                    if (imgdrrList != null && imgdrrList.size() > 0) {
                        String drr = imgdrrList.get(0);
                        Bitmap bitmap = null;
                        try {
                            // If decoding fails, bitmap stays null: the file is still stored for
                            // its slot and the view is given a null bitmap.
                            bitmap = Bimp.revitionImageSize(drr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        switch (filetype){
                            case 0://前身份证
                                frontFile = new File(drr);
                                frontcardImg.setImageBitmap(bitmap);
                                break;
                            case 1://反面
                                reverseFile = new File(drr);
                                reversecardImg.setImageBitmap(bitmap);
                                break;
                            case 2://工作证
                                workFile = new File(drr);
                                workCardImg.setImageBitmap(bitmap);
                                break;
                            default:
                        }
                    }
                }
                break;
            default:
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contract_area:
                onAddressPicker();
                break;
            case R.id.img_front_card:
                filetype=0;
                picture();
                break;
            case R.id.img_reverse_side_card:
                filetype=1;
                picture();
                break;
            case R.id.img_word_card:
                filetype=2;
                picture();
                break;
            case R.id.btn_commint_apply:
                // The checks run in this order, and the first one that fails shows its toast and
                // returns. The detail address and job name are not checked.
                if(TextUtils.isEmpty(contractAreatv.getText())){
                    ZToastUtils.showShort(this, R.string.contract_address_isnot_null);
                    return;
                }
                if(TextUtils.isEmpty(jobunitet.getText())){
                    ZToastUtils.showShort(this, R.string.job_unit_isnot_null);
                    return;
                }
                if(frontFile==null){
                    ZToastUtils.showShort(this,getString(R.string.front_card_isnot_null));
                    return;
                }
                if(reverseFile==null){
                    ZToastUtils.showShort(this,getString(R.string.reverse_card_isnot_null));
                    return;
                }
                if(workFile==null){
                    ZToastUtils.showShort(this,getString(R.string.work_card_isnot_null));
                    return;
                }
                commintapply();
                break;
            case R.id.tv_click_update_name://跳转到编辑名称
                JumpUtil.jump(this, PersonDataActivity.class);
                break;
        }
        // The early returns in the validation skip this call, so it runs only after a branch
        // completes.
        super.onClick(v);
    }

    private void commintapply() {
        // With no network a toast is shown and no dialog is opened, so onResult has nothing to
        // dismiss.
        if (CommonUtils.isNetWorkConnected(this)) {
            showDialog();
            // The activity is passed as the callback, and the response body arrives in onResult.
            OkHttpUtils.post("https://admin.example/CommonModule/User/UpdateUserInfo", initFarmerBuild().build(), this);
        } else {
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    @Override
    public void onResult(String string) {
        LogUtils.i("sss", "publish market--------->" + string);
        // The dialog is dismissed before parsing, so it closes whatever the reply contains.
        dismissDialog();
        try {
            if (!TextUtils.isEmpty(string)) {
                Gson gson = new Gson();
                LoginResultInfor loginResultInfor = gson.fromJson(string, new TypeToken<LoginResultInfor>() {}.getType());
                // Success is judged only by whether the message contains the localized success
                // string. Any other message shows the failure toast and keeps the activity open.
                if (loginResultInfor.getMessage().contains(getString(R.string.success))) {
                    ZToastUtils.showShort(this, R.string.apply_success);
                    finish();
                }else {
                    ZToastUtils.showShort(this, R.string.apply_fail);
                }
            } else {
                ZToastUtils.showShort(this, R.string.request_error);
            }
        } catch (Exception e) {
            // Any exception while parsing or reading the reply, for example malformed JSON or a
            // null message, shows this size-related toast instead.
            ZToastUtils.showShort(this, R.string.apply_fail_size_small_two_m);
        }
        // Reached on every path, including after finish() has been called.
        super.onResult(string);
    }
    public void onAddressPicker() {
        AddressPickTask task = new AddressPickTask(ApplyMessageActivity.this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ZToastUtils.showShort(ApplyMessageActivity.this, "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Province keeps the first two characters of its area id and city the first four;
                // the county id is kept whole. For example, "123456" gives province "12" and city
                // "1234". These codes replace any codes loaded from preferences and are written to
                // areaCodetv, which the form reads.
                provinceCode = province.getAreaId().substring(0, 2);
                cityCode = city.getAreaId().substring(0, 4);
                xiancode = county.getAreaId();//区县
                areaCodetv.setText(provinceCode+ "-" + cityCode + "-" + xiancode);
                contractAreatv.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
            }
        });
        task.execute("云南", "昆明", "盘龙区");
    }
}
