/*
 * Lets a user publish a new produce listing or edit an existing one, using one form and one server
 * endpoint. initView fills the form: in edit mode, signalled by a non-empty "controlTag" extra, it
 * copies values from the serialized record under "object", and otherwise it leaves the form blank
 * with the first radio option chosen. Photos are tracked in the static Bimp.drr (paths) and
 * Bimp.bmp (bitmaps) lists, which the grid adapter and image selector read, and in fileList, the
 * files that are actually uploaded. The publish button validates the fields and posts a multipart
 * form whose KeyValue is empty for a new listing or the record id for an edit. onResult reads the
 * reply, finishes with RESULT_OK on success, and onDestroy deletes the photo copies that were
 * downloaded for editing.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.LoginResultInfor;
import com.gallavik.yn.app.model.bean.VillageOfGoodsBean;
import com.gallavik.yn.app.ui.adapter.WriteImageGridListAdapter;
import com.gallavik.yn.app.util.Bimp;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.PersonDataViewUtil;
import com.gallavik.yn.app.util.TimeUtil;
import com.gallavik.yn.app.util.UploadPhotoUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.zyl.widget.scrowview.CustomGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**村官发布
 */

public class PublishVillageOfficerGoodsActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener
        , RadioGroup.OnCheckedChangeListener {
    private static final String TAG = "PublishVillageOfficerGoodsActivity";
    private static final int AREA_OPREATE = 64;
    private static final int MARKET_TYPE_OPREATE = 32;
    private static final int PRODUCT_TYPE_OPREATE = 48;
    @BindView(R.id.gridview_photo_list)
    CustomGridView photoGridView;//图片列表
    @BindView(R.id.img_person_photo)
    CircleImageView imgPersonPhoto;//联系人头像
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;//名字
    @BindView(R.id.tv_person_tel)
    TextView tvPersonTel;//电话
    @BindView(R.id.tv_complte_qq)
    TextView tvComplteQq;//QQ
    @BindView(R.id.tv_plant_time)
    TextView timetv;//选时间
    @BindView(R.id.btn_publish)
    Button btnPublish;//发布按钮
    private WriteImageGridListAdapter photoGridAdapter;//图片列表适配器

    /**
     * The request codes are matched in onActivityResult to tell the image picker's result apart
     * from the name and tvComplteQq update results.
     */
    private static final int REQUEST_IMAGE = 0x11;//请求图片
    //请求更改名字
    private static final int REQUEST_UPDATE_NAME = 0x12;
    //请求更改QQ
    private static final int REQUEST_UPDATE_QQ = 0x13;

    /**
     * Image entries taken from the edited record's imgUrl string; in new-listing mode it stays
     * empty, which sends initView down the blank-grid branch.
     */
    public List<String> urlList = new ArrayList<>();

    private boolean islogin;//是否登录

    ImageUtil imageUtil;

    /**
     * Reassigned for every file created, so after a loop it points at the last one.
     */
    public File file;//文件对象
    /**
     * The files sent as imgUrl parts; publishing is refused while this list is empty.
     */
    private List<File> fileList = new ArrayList<>();//文件对象集合
    /**
     * Holds only the copies saved from downloaded images, so onDestroy deletes these and never the
     * photos the user picked from the device.
     */
    private List<File> cachFileList = new ArrayList<>();//文件对象缓存集合

    MediaType MEDIA_TYPE_MARKDOWN
            = MediaType.parse("text/x-markdown; charset=utf-8");

    /**
     * A non-empty value means edit mode; initView, onViewClicked and onResult each branch on it.
     */
    public String controlTag;//控制标记

    /**
     * Set only in edit mode; upDate reads its id to fill KeyValue.
     */
    private VillageOfGoodsBean.RowsBean villageOfGoodsData;//标记传过来的数据
    @BindView(R.id.et_name)
    EditText etName;//名称
    @BindView(R.id.rg_publish_plate)
    RadioGroup rgPublishPlate;//发布版块
    @BindView(R.id.et_title)
    EditText etTitle;//标题
    @BindView(R.id.et_finish_price)
    EditText etFinishPrice;//价格
    @BindView(R.id.et_price_unit)
    EditText etPriceUnit;//价格单位
    @BindView(R.id.et_product)
    EditText etProduction;//预计产量
    @BindView(R.id.et_product_unit)
    EditText etProductUnit;//产量单位
    @BindView(R.id.et_person)
    EditText etPerson;//联系人
    @BindView(R.id.et_person_tel)
    EditText etPersonTel;//联系电话
    @BindView(R.id.et_goods_address)
    EditText etGoodsAddress;//产地
    /**
     * Sent as the "type" form field; only initView and onCheckedChanged assign it, and only ever
     * one of two resource strings.
     */
    private String typeStr;//类型
    @BindView(R.id.et_goods_content)
    EditText etGoodsContent;//产品说明
    @BindView(R.id.tv_click_update_name)
    TextView tvClickUpdateName;
    @BindView(R.id.et_plant_area)
    EditText plantAreaet;//面积

    @Override
    protected int getLayout() {
        return R.layout.activity_publish_village_officer_goods;
    }

    @Override
    protected void initView() {
        initTopbar(this, "村官发布");
        // Seeds the time text with TimeUtil's current value; the date picker can overwrite it
        // later, and it is sent as PlantTime.
        timetv.setText(TimeUtil.getTime());
        if (getIntent() != null) {
            controlTag = getIntent().getStringExtra("controlTag");
            if (!TextUtils.isEmpty(controlTag)) {//更新状态
                btnPublish.setText(R.string.update);
                villageOfGoodsData = (VillageOfGoodsBean.RowsBean) getIntent().getSerializableExtra("object");
                // Only an exact match of the record's type with this literal selects the first
                // radio button; any other value selects the second one and the direct-selling
                // string.
                if (villageOfGoodsData.getType().equals("预售")) {
                    RadioButton rb = (RadioButton) rgPublishPlate.getChildAt(0);
                    rb.setChecked(true);
                    typeStr = getString(R.string.open_to_booking);
                } else {
                    RadioButton rb = (RadioButton) rgPublishPlate.getChildAt(1);
                    rb.setChecked(true);
                    typeStr = getString(R.string.direct_selling);
                }
                if (!TextUtils.isEmpty(villageOfGoodsData.getGoodsName())) {
                    etTitle.setText(villageOfGoodsData.getGoodsName());
                }
                // When the record has no varieties value, the goods name also fills the name
                // field, so the name field starts out non-empty whenever the record has a goods
                // name.
                if (!TextUtils.isEmpty(villageOfGoodsData.getVarieties())) {
                    etName.setText(villageOfGoodsData.getVarieties());
                } else {
                    etName.setText(villageOfGoodsData.getGoodsName());
                }
                if (!TextUtils.isEmpty(String.valueOf(villageOfGoodsData.getPrice()))) {
                    etFinishPrice.setText(String.valueOf(villageOfGoodsData.getPrice()));
                }
                if (!TextUtils.isEmpty(villageOfGoodsData.getUnitprice())) {
                    etPriceUnit.setText(villageOfGoodsData.getUnitprice());
                }
                if (!TextUtils.isEmpty(villageOfGoodsData.getYieldPrediction())) {
                    etProduction.setText(villageOfGoodsData.getYieldPrediction());
                }
                if (!TextUtils.isEmpty(villageOfGoodsData.getYieldPredictionUnit())) {
                    etProductUnit.setText(villageOfGoodsData.getYieldPredictionUnit());
                }
                if (!TextUtils.isEmpty(villageOfGoodsData.getUsername())) {
                    etPerson.setText(villageOfGoodsData.getUsername());
                }
                if (!TextUtils.isEmpty(villageOfGoodsData.getContactTel())) {
                    etPersonTel.setText(villageOfGoodsData.getContactTel());
                }
                if (!TextUtils.isEmpty(villageOfGoodsData.getAreaname())) {
                    etGoodsAddress.setText(villageOfGoodsData.getAreaname());
                }

                if (!TextUtils.isEmpty(villageOfGoodsData.getGoodsintro())) {
                    etGoodsContent.setText(villageOfGoodsData.getGoodsintro());
                }

                // Entries are parsed only when the string contains a ';'. For example,
                // "a|p1.jpg;b|p2.jpg;" gives two entries, because Java's split drops the trailing
                // empty string. A single entry with no ';' leaves urlList empty.
                if (!TextUtils.isEmpty(villageOfGoodsData.getImgUrl()) && villageOfGoodsData.getImgUrl().contains(";")) {
                    urlList.clear();
                    // split runs again on every pass, but it returns the same array each time, so
                    // the index stays valid.
                    for (int i = 0; i < villageOfGoodsData.getImgUrl().split(";").length; i++) {//利用分号截取字符串
                        String alreadyStr = villageOfGoodsData.getImgUrl().split(";")[i];
                        urlList.add(alreadyStr);
                    }
                }
                Log.e(TAG, "initView: urlListSize----------->" + urlList.size());
            }
        }


        //判断图片不为空的情况,图片列表适配器
        if (urlList.size() > 0) {
            // The static lists are cleared before reloading, so images left over from an earlier
            // screen don't show up in this grid.
            Bimp.drr.clear();
            Bimp.bmp.clear();
            // This branch also hands fileList to the adapter, whereas the blank branch below uses
            // the two-argument constructor.
            photoGridAdapter = new WriteImageGridListAdapter(PublishVillageOfficerGoodsActivity.this,
                    Bimp.bmp, fileList);
            photoGridView.setAdapter(photoGridAdapter);
            //遍历图片集合
            for (int i = 0; i < urlList.size(); i++) {
                String urlImg;
                if (urlList.get(i).contains("http://")) {
                    urlImg = urlList.get(i);
                } else {
                    urlImg = "http://portal.example/" + urlList.get(i).split("\\|")[1];
                    Log.e(TAG, "initView: urlImg-------->" + urlImg);
                }
                //解析图片Bitmap
                Glide.with(this).load(urlImg).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Each bitmap is written under the external storage root, named by the
                        // current millisecond time, so the saved file can be uploaded again like a
                        // freshly picked one.
                        String imagePath = UploadPhotoUtils.savePhoto(resource, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
                        Bimp.drr.add(imagePath);//图片位置
                        Bimp.bmp.add(resource);//图片对象
                        file = new File(imagePath);//转文件
                        fileList.add(file);//放入图片集合
                        // Recording the copy here is what lets onDestroy remove it later.
                        cachFileList.add(file);//放入缓存的图片集合
                        photoGridAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else {
            Bimp.drr.clear();
            Bimp.bmp.clear();
            RadioButton rb = (RadioButton) rgPublishPlate.getChildAt(0);
            rb.setChecked(true);
            typeStr = getString(R.string.open_to_booking);
            photoGridAdapter = new WriteImageGridListAdapter(PublishVillageOfficerGoodsActivity.this, Bimp.bmp);
            photoGridView.setAdapter(photoGridAdapter);
        }
    }

    @Override
    protected void initEvent() {
        //设置发布类型监听
        rgPublishPlate.setOnCheckedChangeListener(this);
        //监听图片列表
        photoGridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a tap on the last grid cell opens the picker; taps on the other cells do nothing
        // here.
        if (position == photoGridAdapter.getCount() - 1) {
            picture();//调用图片的时候
        }
    }

    public void picture() {
        // The selector allows up to 3 images in multi mode, offers the camera, starts with
        // Bimp.drr already selected, and returns through onActivityResult under REQUEST_IMAGE.
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.showCamera(true);  // show camera or not
        selector.count(3);   // max select image size
        selector.multi();   // multi mode
        selector.origin(Bimp.drr);   // original select data set
        selector.start(PublishVillageOfficerGoodsActivity.this, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, is ignored, so the current
        // photos and text stay unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE://选择照片返回
                    // The returned list replaces Bimp.drr outright, and bmp and fileList are
                    // rebuilt from it. A path whose bitmap fails to load is only logged, so bmp
                    // can end up shorter than drr while fileList still gets that file.
                    Bimp.drr = data.getStringArrayListExtra("select_result");//获得图片地址
                    Bimp.bmp.clear();//清除原有图片
                    fileList.clear();//清除原文件对象
                    for (String path : Bimp.drr) {
                        try {
                            Bitmap bitmap = Bimp.revitionImageSize(path);
                            Bimp.bmp.add(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    photoGridAdapter.notifyDataSetChanged();//刷新图片
                    for (int i = 0; i < Bimp.drr.size(); i++) {//遍历图片地址拿到图片位置文件
                        file = new File(Bimp.drr.get(i));
                        fileList.add(file);
                    }
                    Log.e(TAG, "onActivityResult: fileList========================>" + fileList);
                    break;
                case REQUEST_UPDATE_NAME:
                    tvPersonName.setText(data.getStringExtra("data"));
                    break;
                case REQUEST_UPDATE_QQ:
                    tvComplteQq.setText(data.getStringExtra("data"));
                    break;
            }
        }
    }

    /**
     * Builds the form shared by publish and upDate, which differ only in keyValue. Most values are
     * read from the form fields at call time, and the user id, area, tvComplteQq value and area
     * code are read from preferences.
     */
    private MultipartBody.Builder initFarmerBuild(String keyValue) {
        MultipartBody.Builder build = new MultipartBody.Builder().setType(MultipartBody.FORM);
        build.addFormDataPart("Key", "YOUR_API_KEY");//固定的KEY
        build.addFormDataPart("UserId", ZPreferenceUtils.getPrefString("user_id", ""));//用户ID
        build.addFormDataPart("KeyValue", keyValue);//主键id，用于修改
        build.addFormDataPart("goodsName", etTitle.getText().toString());//标题
        build.addFormDataPart("title", etTitle.getText().toString());//标题，长标题
        build.addFormDataPart("areaname", ZPreferenceUtils.getPrefString("area", ""));//农产品区域
        build.addFormDataPart("type", typeStr);//种类
        build.addFormDataPart("varieties", etName.getText().toString());//品名
        build.addFormDataPart("saleDate", "2017-06-01");//销售期限
        build.addFormDataPart("place", etGoodsAddress.getText().toString());//产地
        // Without stored location values, the defaults produce longitude first and latitude
        // second, "102.73333,25.05000".
        build.addFormDataPart("coordinate", ZPreferenceUtils.getPrefString("location_longitude", "102.73333") + ","
                + ZPreferenceUtils.getPrefString("location_latitude", "25.05000"));//坐标，地图经纬度
        build.addFormDataPart("price", etFinishPrice.getText().toString());//价格
        build.addFormDataPart("unitprice", etPriceUnit.getText().toString());//价格单位
        build.addFormDataPart("yieldPrediction", etProduction.getText().toString());//预期产量
        build.addFormDataPart("yieldPredictionUnit", etProductUnit.getText().toString());//产量单位
        build.addFormDataPart("PlantArea", plantAreaet.getText().toString());//种植面积
        build.addFormDataPart("PlantTime", timetv.getText().toString());//种植时间
        build.addFormDataPart("goodsintro", etGoodsContent.getText().toString());//产品说明
        build.addFormDataPart("contactTel", etPersonTel.getText().toString());//联系人电话
        build.addFormDataPart("QQ", ZPreferenceUtils.getPrefString("user_qq", ""));//QQ
        build.addFormDataPart("username", etPerson.getText().toString());//联系人
        build.addFormDataPart("areacode", ZPreferenceUtils.getPrefString("user_areacode", ""));//区域编码
        // Each file is added as its own part under the same "imgUrl" name with its file name, so
        // three photos produce three repeated parts.
        if (fileList.size() > 0) {
            for (int i = 0; i < fileList.size(); i++) {
                Log.e(TAG, "initFarmerBuild: fileName----------->" + fileList.get(i).getName());
                Log.e(TAG, "initFarmerBuild: fileList---------->" + fileList.get(i));
                build.addFormDataPart("imgUrl", fileList.get(i).getName(),
                        RequestBody.create(MEDIA_TYPE_MARKDOWN,
                                fileList.get(i)));
            }
        }
        return build;
    }

    @OnClick({R.id.tv_click_update_name, R.id.btn_publish, R.id.tv_plant_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_plant_time://时间滚轮
                onYearMonthDayTimePicker();
                break;
            case R.id.btn_publish:
                //判断为空以及图片和标题是否符合条件进行发布逻辑
                if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    ZToastUtils.showShort(PublishVillageOfficerGoodsActivity.this, "标题不能为空");
                } else if (TextUtils.isEmpty(etName.getText().toString())) {
                    ZToastUtils.showShort(PublishVillageOfficerGoodsActivity.this, "名称不能为空");
                } else if (TextUtils.isEmpty(etFinishPrice.getText().toString())) {
                    ZToastUtils.showShort(PublishVillageOfficerGoodsActivity.this, "坐地价不能为空");
                } else if (TextUtils.isEmpty(etProduction.getText().toString())) {
                    ZToastUtils.showShort(PublishVillageOfficerGoodsActivity.this, "预计产量不能为空");
                } else if (TextUtils.isEmpty(plantAreaet.getText().toString())) {
                    ZToastUtils.showShort(PublishVillageOfficerGoodsActivity.this, getString(R.string.plant_area_isnot_null));
                } else if (TextUtils.isEmpty(etGoodsAddress.getText().toString())) {
                    ZToastUtils.showShort(PublishVillageOfficerGoodsActivity.this, "产地不能为空");
                } else if (TextUtils.isEmpty(etPerson.getText().toString())) {
                    ZToastUtils.showShort(PublishVillageOfficerGoodsActivity.this, "联系人不能为空");
                } else if (TextUtils.isEmpty(etPersonTel.getText().toString())) {
                    ZToastUtils.showShort(PublishVillageOfficerGoodsActivity.this, "联系人电话不能为空");
                } else if (fileList.size() == 0) {
                    ZToastUtils.showShort(PublishVillageOfficerGoodsActivity.this, "请至少上传一张照片");
                } else {
                    // The dialog is shown before the request is sent. publish and upDate close it
                    // themselves when there is no network, and otherwise onResult closes it.
                    showDialog();//显示对话框
                    if (!TextUtils.isEmpty(controlTag)) {
                        //有标记就是更新
                        upDate();
                    } else {
                        //无标记就是新增
                        publish();
                    }
                }
                break;
        }
    }

    /**
     * Passing "" as KeyValue marks the request as a new listing. Passing this as the callback
     * routes the reply to onResult.
     */
    private void publish() {
        if (CommonUtils.isNetWorkConnected(this)) {
            OkHttpUtils.post("http://portal.example//ExpertTec/YN_VillageOfficial_AgrProducts/SubmitForm_Mobile", initFarmerBuild("").build(), this);
        } else {
            dismissDialog();//关闭对话框
            ZToastUtils.showShort(PublishVillageOfficerGoodsActivity.this, R.string.net_error);
        }
    }

    /**
     * Same endpoint and form as publish, but KeyValue carries the record's id so the server edits
     * that listing.
     */
    private void upDate() {
        if (CommonUtils.isNetWorkConnected(this)) {
            OkHttpUtils.post("http://portal.example//ExpertTec/YN_VillageOfficial_AgrProducts/SubmitForm_Mobile", initFarmerBuild(villageOfGoodsData.getAgrPrdtsId()).build(), this);
        } else {
            dismissDialog();//关闭对话框
            ZToastUtils.showShort(PublishVillageOfficerGoodsActivity.this, R.string.net_error);
        }
    }


    /**
     * The dialog is closed first on every path. An empty reply only shows the request-error
     * message. Success is decided by whether the message contains an expected substring, which
     * differs between edit and new-listing mode. super.onResult runs last, even after finish().
     */
    @Override
    public void onResult(String result) {
        Log.e(TAG, "onResult: result---------->" + result);
        dismissDialog();//关闭对话框
        if (!TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            // A TypeToken on a plain non-generic class resolves to the same type as
            // LoginResultInfor.class.
            LoginResultInfor lri = gson.fromJson(result, new TypeToken<LoginResultInfor>() {
            }.getType());
            if (!TextUtils.isEmpty(controlTag)) {//更新
                if (lri.getMessage().contains("编辑成功")) {//关闭页面
                    ZToastUtils.showShort(PublishVillageOfficerGoodsActivity.this, "更新成功" + getString(R.string.wait_check));
                    setResult(RESULT_OK);//返回结果
                    finish();
                } else {
                    ZToastUtils.showShort(PublishVillageOfficerGoodsActivity.this, "更新失败");
                }
            } else {//新增
                if (lri.getMessage().contains("新增成功")) {//关闭页面
                    ZToastUtils.showShort(PublishVillageOfficerGoodsActivity.this, "发布成功" + getString(R.string.wait_check));
                    setResult(RESULT_OK);//返回结果
                    finish();
                } else {
                    ZToastUtils.showShort(PublishVillageOfficerGoodsActivity.this, "发布失败");
                }
            }
        } else {
            ZToastUtils.showShort(PublishVillageOfficerGoodsActivity.this, R.string.request_error);
        }
        super.onResult(result);
    }

    @Override
    public void onResume() {
        // The login flag is re-read on every resume, so a login made on another screen takes
        // effect on return.
        islogin = ZPreferenceUtils.getPrefBoolean("islogin", false);
        if (islogin) {
            new PersonDataViewUtil(PublishVillageOfficerGoodsActivity.this).setdata();
        }
        super.onResume();
    }

    public void onYearMonthDayTimePicker() {
        // The selectable range runs from 2017-01-01 to December 31 of next year; if the current
        // year is Y, the last selectable day is Y+1-12-31.
        DateTimePicker picker = new DateTimePicker(this, -1);
        picker.setDateRangeStart(2017, 1, 1);
        picker.setDateRangeEnd(Calendar.getInstance().get(Calendar.YEAR) + 1, 12, 31);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Only the date is kept, joined with '-' exactly as the picker passes the strings;
                // the hour and minute are dropped.
                timetv.setText(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Switching on the group id keeps the handler limited to rg_publish_plate if other groups
        // use this listener.
        switch (group.getId()) {
            case R.id.rg_publish_plate://点击发布版块的时候，获得实例
                RadioButton radioButton = (RadioButton) findViewById(group.getCheckedRadioButtonId());
                // This local typeStr shadows the field. The field becomes the booking string only
                // when the checked button's label equals it, and any other label yields the
                // direct-selling string.
                String typeStr = radioButton.getText().toString();
                //判断赋值
                if (typeStr.equals(getString(R.string.open_to_booking))) {
                    this.typeStr = getString(R.string.open_to_booking);
                } else {
                    this.typeStr = getString(R.string.direct_selling);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        //退出的时候删除本机的图片
        if (cachFileList.size() > 0) {
            for (File file : cachFileList) {
                file.delete();
            }
        }
        super.onDestroy();
    }


}
