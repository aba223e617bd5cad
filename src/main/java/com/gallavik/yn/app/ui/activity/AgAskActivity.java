/*
 * Lets a signed-in user post a crop question with photos, or edit one passed in as an AskInfor
 * under the intent_data extra. initView clears the static Bimp photo lists and fileList and builds
 * the grid adapter on them. initdata then prefills the form and, when editing, downloads the
 * existing images into a cache directory. Picked photos come back through onActivityResult, which
 * rebuilds Bimp.bmp, Bimp.drr and fileList in step. onClick checks the form, shows a dialog, and
 * publishData posts a multipart form built by initFarmerBuild; onResult reads the reply and
 * dismisses the dialog.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.LinkagePicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.AskInfor;
import com.gallavik.yn.app.model.bean.LoginResultInfor;
import com.gallavik.yn.app.ui.adapter.WriteImageGridListAdapter;
import com.gallavik.yn.app.util.AddressPickTask;
import com.gallavik.yn.app.util.Bimp;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.PersonDataViewUtil;
import com.gallavik.yn.app.util.TimeUtil;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AgAskActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.gridview_photo_list)
    GridView photoGridView;
    @BindView(R.id.tv_plant_type_name)
    TextView planttypetv;
    @BindView(R.id.img_person_photo)
    ImageView photoimg;
    /**
     * 照片
     */
    private WriteImageGridListAdapter photoGridAdapter;
    private Handler handler = new Handler();
    /**
     * Files sent as QImage parts. They are kept index-aligned with Bimp.bmp and Bimp.drr and
     * shared by reference with the grid adapter.
     */
    private List<File> fileList = new ArrayList<>();
    /**
     * Content type given to every image part in initFarmerBuild.
     */
    MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    /**
     * Reloaded from the islogin preference in each onResume; publishing and opening the profile
     * both check it.
     */
    private boolean islogin;
    @BindView(R.id.btn_publish)
    Button publishbtn;
    @BindView(R.id.tv_title)
    TextView titletv;
    @BindView(R.id.et_remark)
    EditText remarket;
    @BindView(R.id.et_doctor_title)
    EditText titleet;
    @BindView(R.id.et_doctor_content)
    EditText contentet;
    @BindView(R.id.et_place)
    EditText placeet;
    /**
     * True only when the intent carries an AskInfor. It switches the button label, adds the
     * KeyValue form part, and selects the edit messages and the finish call in onResult.
     */
    private boolean isedit = false;
    private AskInfor askInfor;
    /**
     * Cache directory for photos downloaded in edit mode. It stays null otherwise and is handed to
     * Bimp.deleteFile in onDestroy.
     */
    private File cachFile;
    /**
     * Set only by the address picker callback, to the picked county's area id.
     */
    private String areacode ="";

    @Override
    protected void initView() {
        // Bimp's lists are static and keep photos from an earlier screen, so they are emptied
        // before the adapter is built on them.
        Bimp.bmp.clear();
        Bimp.drr.clear();
        fileList.clear();
        titletv.setText(getString(R.string.ag_ask));
        // Missing preferences give empty strings, so the field may show only tabs; in edit mode
        // initdata overwrites it with the question's areacode.
        placeet.setText(ZPreferenceUtils.getPrefString("area", "")+"\t"+ZPreferenceUtils.getPrefString("location_city", "") + "\t" + ZPreferenceUtils.getPrefString("location_address", ""));
        // The adapter keeps these two list objects, so later code must clear and refill them in
        // place and then call notifyDataSetChanged, not assign new lists.
        photoGridAdapter = new WriteImageGridListAdapter(this, Bimp.bmp, fileList);
        photoGridView.setAdapter(photoGridAdapter);
        // Loaded before any tap on the type field, because the picker's first column reads this
        // list.
        plantParentList = Arrays.asList(getResources().getStringArray(R.array.plant_disease_title_list));
        // Runs after the adapter exists, since the image download callbacks started there call
        // notifyDataSetChanged on it.
        initdata();
    }

    private void initdata() {
        if (getIntent() != null && getIntent().getSerializableExtra("intent_data") != null) {
            isedit = true;
            askInfor = (AskInfor) getIntent().getSerializableExtra("intent_data");
            // The directory is created up front so each download callback can write its file
            // straight into it.
            cachFile = new File(Environment.getExternalStorageDirectory(), "/yn12316");
            if (!cachFile.exists()) {
                cachFile.mkdirs();
            }
            publishbtn.setText(getString(R.string.confirm_update));
            // Each field is filled only when the question has a non-empty value, so the layout's
            // text stays in place for empty ones.
            if (!TextUtils.isEmpty(askInfor.getQuestionType())) {
                planttypetv.setText(askInfor.getQuestionType());
            }
            if (!TextUtils.isEmpty(askInfor.getQuestionTitle())) {
                titleet.setText(askInfor.getQuestionTitle());
            }
            if (!TextUtils.isEmpty(askInfor.getQmiaoshu())) {
                contentet.setText(askInfor.getQmiaoshu());
            }
            if (!TextUtils.isEmpty(askInfor.getAreacode())) {
                placeet.setText(askInfor.getAreacode());
            }
            // Images are parsed only when the string contains ';'. Entries are split on ';', and
            // trailing empty entries are dropped by String.split. Each entry's path is the part
            // after the first '|'; an entry without one is skipped. For example,
            // "a|img/x.jpg;b|img/y.jpg" gives img/x.jpg and img/y.jpg.
            if (!TextUtils.isEmpty(askInfor.getQImage()) && !askInfor.getQImage().equals("&nbsp;") && askInfor.getQImage().contains(";")) {

                String[] imglists = askInfor.getQImage().split(";");
                for (String imgurl : imglists) {
                    LogUtils.i("img", "img url------->" + imgurl);
                    String[] imgparts = imgurl.split("\\|");
                    if (imgparts.length < 2) {
                        continue;
                    }
                    final String imgpath = imgparts[1];
                    LogUtils.i("img", "img path------->" + imgpath);
                    // Each load is asynchronous and finishes on its own schedule, so photos may be
                    // appended in a different order than they appear in the string.
                    Glide.with(this).load("http://admin.example/" + imgpath).asBitmap().into(new SimpleTarget<android.graphics.Bitmap>() {
                        @Override
                        public void onResourceReady(android.graphics.Bitmap resource, GlideAnimation<? super android.graphics.Bitmap> glideAnimation) {
                            // The cache file takes only the last path segment, so img/x.jpg is
                            // saved as x.jpg; two paths ending in the same name share one file.
                            String[] imagpathList = imgpath.split("/");
                            File file = new File(cachFile.getAbsolutePath(), imagpathList[imagpathList.length - 1]);
                            try {
                                Bimp.saveFile(resource, file);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A photo that cannot be saved is skipped, and the three lists
                                // stay unchanged.
                                return;
                            }
                            // Runs only when saving succeeded. The bitmap, file and path are appended
                            // together, so the same index in all three lists refers to one photo.
                            Bimp.bmp.add(resource);
                            fileList.add(file);
                            Bimp.drr.add(file.getAbsolutePath());
                            photoGridAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    /**
     * The parent list is fixed at startup; the child list is replaced each time the picker asks
     * for a second column.
     */
    private List<String> plantParentList, plantChildList;

    @Override
    protected void initEvent() {
        // All these clicks go to onClick, which dispatches on the view id.
        planttypetv.setOnClickListener(this);
        photoGridView.setOnItemClickListener(this);
        ButterKnife.findById(this, R.id.left_layout).setOnClickListener(this);
        publishbtn.setOnClickListener(this);
        ButterKnife.findById(this, R.id.tv_click_update_name).setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ag_ask;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Only the grid's last cell opens the selector; taps on other cells are ignored here.
        if (i == photoGridAdapter.getCount() - 1) {
            picture();
        }
    }

    //--------------------------------------------------------返回拍照和图库数据------------------------------------------//

    private static final int REQUEST_IMAGE = 17;
    private static final int REQUEST_UPDATE_NAME = 18;
    private static final int REQUEST_UPDATE_QQ = 19;

    public void picture() {
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.showCamera(true);
        // At most three photos can be chosen. Passing Bimp.drr as origin preselects the current
        // photos, so the result holds the whole selection.
        selector.count(3);
        selector.multi();
        selector.origin(Bimp.drr);
        selector.start(this, REQUEST_IMAGE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection leaves all lists as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    // Bimp.drr is replaced by the returned list and the bitmaps are rebuilt from
                    // it. A path that fails to decode is dropped from Bimp.drr, so it gets
                    // neither a bitmap nor a file.
                    Bimp.drr = data.getStringArrayListExtra("select_result");
                    Bimp.bmp.clear();
                    List<String> failedPaths = new ArrayList<>();
                    for (String path : Bimp.drr
                            ) {
                        try {
                            Bimp.bmp.add(Bimp.revitionImageSize(path));
                        } catch (IOException e) {
                            e.printStackTrace();
                            failedPaths.add(path);
                        }
                    }
                    // Failed paths are removed after the loop, because removing from Bimp.drr
                    // while iterating it would throw ConcurrentModificationException. With three
                    // paths where the second fails, drr, bmp and fileList each end with two
                    // aligned entries.
                    Bimp.drr.removeAll(failedPaths);
                    // the result already holds the earlier selection, so rebuild the list
                    fileList.clear();
                    for (int i = 0; i < Bimp.drr.size(); i++) {
                        File file = new File(Bimp.drr.get(i));
                        fileList.add(file);
                    }
                    photoGridAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    //--------------------------------------------------------发布------------------------------------------//

    private MultipartBody.Builder initFarmerBuild() {

        // Text parts come from the form fields and preferences; image parts come from fileList.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("QuestionTitle", titleet.getText().toString());//问题标题                string
        builder.addFormDataPart("areacode", ZPreferenceUtils.getPrefString("user_areacode", ""));         //地区编码                string
        builder.addFormDataPart("QuestionType", planttypetv.getText().toString());//问题类型         string
        builder.addFormDataPart("UserId", ZPreferenceUtils.getPrefString("user_id", ""));
        builder.addFormDataPart("Key", "YOUR_API_KEY");
        builder.addFormDataPart("Qmiaoshu", contentet.getText().toString());//问题描述         string
        builder.addFormDataPart("QPublistTime", TimeUtil.getTime());
        // Only an edit sends KeyValue, which carries the id of the question being changed; a new
        // post omits it.
        if (isedit) {
            builder.addFormDataPart("KeyValue", askInfor.getQuestionId());
        }
        if (fileList.size() > 0) {
            for (int i = 0; i < fileList.size(); i++) {
                // Every photo is a separate part under the same name QImage, named after its file.
                // With no photos the form has no image parts.
                builder.addFormDataPart("QImage", fileList.get(i).getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, fileList.get(i)));
            }
        }
        return builder;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.tv_plant_type_name:
                this.onLinkagePicker();
                break;
            case R.id.btn_publish:
                // Checks run in this order, and the first failing one shows its toast and returns,
                // which also skips super.onClick below.
                if (!islogin) {
                    ZToastUtils.showShort(this, R.string.please_login_first);
                    return;
                }
                if (TextUtils.isEmpty(titleet.getText())) {
                    ZToastUtils.showShort(this, R.string.title_isnot_null);
                    return;
                }
                // If the type field still shows the click_choose placeholder, no crop has been
                // picked yet.
                if (planttypetv.getText().equals(getString(R.string.click_choose))) {
                    ZToastUtils.showShort(this, R.string.please_first_choose_plant_type);
                    return;
                }
                if (TextUtils.isEmpty(contentet.getText())) {
                    ZToastUtils.showShort(this, R.string.content_isnot_null);
                    return;
                }
                // The dialog is dismissed in onResult, or in publishData when offline.
                showDialog();
                publishData();
                break;
            case R.id.tv_your_area:
                onAddressPicker();
                break;
            case R.id.tv_click_update_name:
                if (islogin) {
                    JumpUtil.jump(this, PersonDataActivity.class);
                } else {
                    ZToastUtils.showShort(this, R.string.please_login_first);
                }
                break;
        }
        // Reached for every case that does not return early, including after a publish has
        // started.
        super.onClick(v);
    }

    private void publishData() {
        // Offline, no reply will arrive to close the dialog, so it is dismissed here.
        if (CommonUtils.isNetWorkConnected(this)) {
            // Passing this makes onResult or onError receive the server's reply.
            OkHttpUtils.post("http://admin.example/ExpertTec/YN_Question/SubmitForm", initFarmerBuild().build(), this);
        } else {
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    /**
     * 初始化LinkagePicker联动选择器
     */
    public void onLinkagePicker() {
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {

            @Override
            public boolean isOnlyTwo() {
                // The picker has two columns only, which is why provideThirdData returns null.
                return true;
            }

            @Override
            public List<String> provideFirstData() {
                return plantParentList;
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                // Indexes 0 to 3 pick one of four crop arrays. Any other index leaves
                // plantChildList as it was, which is null if no column has been built yet.
                switch (firstIndex) {
                    case 0:
                        plantChildList = Arrays.asList(getResources().getStringArray(R.array.vegetable_list));
                        break;
                    case 1:
                        plantChildList = Arrays.asList(getResources().getStringArray(R.array.oil_list));
                        break;
                    case 2:
                        plantChildList = Arrays.asList(getResources().getStringArray(R.array.fruit_list));
                        break;
                    case 3:
                        plantChildList = Arrays.asList(getResources().getStringArray(R.array.cash_crop_list));
                        break;
                }
                return plantChildList;
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }
        };

        LinkagePicker picker = new LinkagePicker(this, provider);
        picker.setCycleDisable(true);
        picker.setSelectedIndex(0, 8);
        picker.setColumnWeight(0.5, 0.5);
        picker.setOnLinkageListener(new LinkagePicker.OnLinkageListener() {
            @Override
            public void onPicked(String first, String second, String third) {
                // Only the second column, the crop name, is shown and later sent as QuestionType;
                // the category is dropped.
                planttypetv.setText(second);
            }
        });
        picker.show();
    }

    @Override
    protected void onResume() {
        // Read on every resume, so returning from a login or profile screen updates the flag
        // before the next publish tap.
        islogin = ZPreferenceUtils.getPrefBoolean("islogin", false);
        if (islogin) {
            new PersonDataViewUtil(this).setdata();
        }
        super.onResume();
    }

    @Override
    public void onResult(String string) {
        LogUtils.i("sss", "publish market--------->" + string);
        dismissDialog();
        // Only non-empty responses shorter than 50 characters are parsed; anything else shows
        // request_error. Both publish and edit count as successful when the message contains the
        // success text (新增成功 / 编辑成功).
        if (!TextUtils.isEmpty(string) && string.length() < 50) {
            // The reply is read as a LoginResultInfor, whose message holds the success or failure
            // text.
            LoginResultInfor loginResultInfor  = new Gson().fromJson(string, new TypeToken<LoginResultInfor>() {
            }.getType());
            // Only a successful edit closes the screen; a successful new post keeps it open with
            // its fields filled.
            if (loginResultInfor.getMessage().contains(getString(R.string.success))) {
                if (isedit) {
                    ZToastUtils.showShort(this, R.string.edit_success);
                    // RESULT_OK tells the caller the edit went through.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ZToastUtils.showShort(this, R.string.publish_success);
                }
            } else {
                if (isedit) {
                    ZToastUtils.showShort(this, R.string.edit_fail);
                } else {
                    ZToastUtils.showShort(this, R.string.publish_fail);
                }
            }
        } else {
            ZToastUtils.showShort(this, R.string.request_error);
        }
        super.onResult(string);
    }

    @Override
    public void onError(String error) {
        LogUtils.i("sss", "error--------->" + error);
        super.onError(error);
    }


    /**
     * 选择地址
     */
    public void onAddressPicker() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ZToastUtils.showShort(AgAskActivity.this, "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The picked county's area id replaces areacode; the province and city are not
                // kept.
                areacode = county.getAreaId();
            }
        });
        task.execute("云南", "昆明","盘龙区");
    }

    @Override
    protected void onDestroy() {
        // Removes the cache directory of downloaded photos when the screen goes away.
        Bimp.deleteFile(cachFile);
        super.onDestroy();
    }
}
