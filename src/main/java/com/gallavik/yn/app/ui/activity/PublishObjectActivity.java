/*
 * An Android screen with a form for publishing or editing a person's profile: text fields, a
 * gender switch, three picker fields and up to three photos, sent as one multipart POST. initView
 * fills defaults from preferences. When a non-empty "controlTag" extra is present, it also
 * prefills the form from a serialized row and downloads that row's images into local files. Photo
 * state is split across the static Bimp.drr and Bimp.bmp lists, which the adapter and image
 * selector use, and fileList, which holds the files to upload. The publish click validates the
 * fields, shows a dialog and posts the form. onResult reads the reply message and finishes with
 * RESULT_OK on success.
 */
package com.gallavik.yn.app.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.LoginResultInfor;
import com.gallavik.yn.app.model.bean.ObjectListBean;
import com.gallavik.yn.app.ui.adapter.WriteImageGridListAdapter;
import com.gallavik.yn.app.util.Bimp;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.PersonDataViewUtil;
import com.gallavik.yn.app.util.UploadPhotoUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.zyl.widget.scrowview.CustomGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * description：发布找对象页面
 */
public class PublishObjectActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {


    private static final String TAG = "PublishObjectActivity";
    /**
     * Request codes that tell results apart in onActivityResult, so each must be distinct. 17 is
     * the image selector, and 18 and 19 fill the name and QQ text.
     */
    private static final int REQUEST_IMAGE = 17;
    private static final int REQUEST_UPDATE_NAME = 18;
    private static final int REQUEST_UPDATE_QQ = 19;
    private static final int MARKET_TYPE_OPREATE = 32;
    private static final int PRODUCT_TYPE_OPREATE = 48;
    private static final int AREA_OPREATE = 64;
    @BindView(R.id.gridview_photo_list)
    CustomGridView photoGridView;
    @BindView(R.id.img_person_photo)
    CircleImageView imgPersonPhoto;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_person_tel)
    TextView tvPersonTel;
    @BindView(R.id.tv_complte_qq)
    TextView tvComplteQq;
    @BindView(R.id.tv_click_update_name)
    TextView tvClickUpdateName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.sb_text_state)
    SwitchButton sbTextState;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.tv_jiguan)
    TextView tvJiguan;
    @BindView(R.id.tv_married_status)
    TextView tvMarriedStatus;
    @BindView(R.id.tv_degree)
    TextView tvDegree;
    @BindView(R.id.et_place)
    EditText etPlace;
    @BindView(R.id.et_work)
    EditText etWork;
    @BindView(R.id.et_love)
    EditText etLove;
    @BindView(R.id.et_self_content)
    EditText etSelfContent;
    @BindView(R.id.et_wanted_object)
    EditText etWantedObject;
    @BindView(R.id.et_love_say)
    EditText etLoveSay;
    @BindView(R.id.btn_publish)
    Button btnPublish;

    /**
     * Built from Bimp.bmp and fileList. Code that changes those lists calls notifyDataSetChanged
     * afterwards.
     */
    private WriteImageGridListAdapter photoGridAdapter;
    /**
     * A cached login flag, reread in onResume so a return from LoginActivity takes effect.
     */
    private boolean islogin;
    private List<String > jiguanList = new ArrayList<>();
    private List<String > marriedList = new ArrayList<>();
    private List<String > degreeList = new ArrayList<>();
    /**
     * The area code found by looking up the stored province name in assets/province.json. It stays
     * null if the name is not a key or the asset cannot be read.
     */
    private String areacode;

    /**
     * The most recently created File. It is overwritten on every download and every selection.
     */
    public  File file;
    /**
     * Image entries of the edited row, each in the form "full|relative".
     */
    public  List<String> urlList = new ArrayList<>();
    /**
     * Files downloaded from the edited row's images, deleted in onDestroy. fileList holds what
     * will be uploaded; a new selection rebuilds fileList but does not change cachFileList.
     */
    private List<File> cachFileList = new ArrayList<>();
    private List<File> fileList = new ArrayList<>();
    /**
     * A non-empty value switches the screen to edit mode: the button reads "update", the prefill
     * runs, and the form is sent with the row's id as KeyValue.
     */
    public String controlTag;
    private ObjectListBean.RowsBean objectData;
    /**
     * The media type given to each uploaded image part.
     */
    MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");

    @Override
    protected void initView() {
        initTopbar(this,"我要找对象");
        // The lists are cleared first so only this screen's files are uploaded and deleted.
        fileList.clear();
        cachFileList.clear();
        islogin = ZPreferenceUtils.getPrefBoolean("islogin", false);
        // Province, city and address are joined with tabs, for example "P\tC\tA". If none are
        // stored the text is just two tabs, which is non-empty and passes the location check.
        etPlace.setText(ZPreferenceUtils.getPrefString("location_province","")+"\t"+ZPreferenceUtils.getPrefString("location_city","")+"\t"+ZPreferenceUtils.getPrefString("location_address",""));
        // The switch starts checked and sexStr is set directly to the matching "女", so the two
        // agree without relying on the change listener.
        sbTextState.setChecked(true);
        sexStr = "女";
        // Arrays.asList gives fixed-size lists backed by the resource arrays. The pickers only
        // read them.
        jiguanList = Arrays.asList(getResources().getStringArray(R.array.jiguan_Array));
        marriedList = Arrays.asList(getResources().getStringArray(R.array.married_status_array));
        degreeList = Arrays.asList(getResources().getStringArray(R.array.degree_array));

        try {
            String json = ConvertUtils.toString(getAssets().open("province.json"));
            Map<String,String> provinceMap = new HashMap<>();
            // Gson parses the asset into a map keyed by province name. The stored province is used
            // as the key, or def_province if none is stored. Only an IOException from opening the
            // asset is caught.
            Map<String,String> provinceMap1 = new Gson().fromJson(json,provinceMap.getClass());
            areacode = provinceMap1.get(ZPreferenceUtils.getPrefString("location_province",getString(R.string.def_province)));
        } catch (IOException e) {
            e.printStackTrace();
        }

        //修改状态
        if (getIntent() != null ) {
            //获取标识符
            controlTag = getIntent().getStringExtra("controlTag");
            Log.e(TAG, "initView: tag----------->" + controlTag);
            if (!TextUtils.isEmpty(controlTag)) {
                btnPublish.setText(R.string.update);
                //获取对象信息
                objectData = (ObjectListBean.RowsBean) getIntent().getSerializableExtra("object");
                //预览填充的数据
                etName.setText(objectData.getMName());
                // "男" unchecks the switch; any other gender value is treated as "女".
                if (objectData.getGender().equals("男")) {
                    sbTextState.setChecked(false);
                    sexStr = "男";
                } else {
                    sbTextState.setChecked(true);
                    sexStr = "女";
                }
                etAge.setText(String.valueOf(objectData.getMAge()));
                etHeight.setText(String.valueOf(objectData.getMHeight()));
                etWeight.setText(String.valueOf(objectData.getMWeight()));
                tvJiguan.setText(objectData.getMnativPlace());
                tvMarriedStatus.setText(objectData.getMateState());
                tvDegree.setText(objectData.getEducation());

                //拿到该对象详情中 的多个图片链接地址
                if (!TextUtils.isEmpty(objectData.getMImage()) && objectData.getMImage().contains("|")) {
                    urlList.clear();
                    urlList.addAll(Arrays.asList(objectData.getMImage().split(";")));
                }

                Log.e(TAG, "initView: urlListSize----------->" + urlList.size());
                etPlace.setText(objectData.getAddress());
                etWork.setText(objectData.getMemploee());
                etLove.setText(objectData.getMlike());
                etSelfContent.setText(objectData.getMMark());
                etWantedObject.setText(objectData.getMIdealObj());
                etLoveSay.setText(objectData.getMateSay());

            }
        }

        // The shared Bimp lists are reset and the adapter is attached before any download starts,
        // so each asynchronous callback has an adapter to notify.
        if (urlList.size() > 0) {
            Bimp.drr.clear();
            Bimp.bmp.clear();
            photoGridAdapter = new WriteImageGridListAdapter(this, Bimp.bmp, fileList);
            photoGridView.setAdapter(photoGridAdapter);

            for (int i = 0; i < urlList.size(); i++) {
                //每项格式：完整地址|相对路径，取相对路径
                String sourceURL = "http://admin.example/" + urlList.get(i).split("\\|")[1];
                // Glide loads each image asynchronously. Callbacks run in completion order, so
                // photos can appear out of urlList order, and a failed load adds nothing.
                Glide.with(this).load(sourceURL).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        //存储到本地指定目录下
                        String path = UploadPhotoUtils.savePhoto(resource, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
                        // Each download is added to all four lists, so it shows in the grid, is
                        // uploaded, and is deleted in onDestroy.
                        Bimp.drr.add(path);
                        Bimp.bmp.add(resource);
                        file = new File(path);
                        fileList.add(file);
                        cachFileList.add(file);
                        photoGridAdapter.notifyDataSetChanged();
                    }
                });
            }

        } else {
            // With no existing images, the grid starts empty and holds only the add cell.
            Bimp.drr.clear();
            Bimp.bmp.clear();
            photoGridAdapter = new WriteImageGridListAdapter(this, Bimp.bmp, fileList);
            photoGridView.setAdapter(photoGridAdapter);
        }
    }

    @Override
    protected void initEvent() {
        sbTextState.setOnCheckedChangeListener(this);
        photoGridView.setOnItemClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_publish_object;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //如果是+号可点击，否则本页面的图片不可点击
        if (position == photoGridAdapter.getCount() - 1) {
            picture();
        }
    }

    public void picture() {

        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.showCamera(true);
        // A selection of up to three images with a camera tile. Bimp.drr is passed as the
        // preselection, and the result replaces the current set rather than adding to it.
        selector.count(3);
        selector.multi();
        selector.origin(Bimp.drr);
        selector.start(this, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancel, are ignored.
        if (resultCode == RESULT_OK) {//-1
            switch (requestCode) {
                case REQUEST_IMAGE:
                    // The returned path list replaces Bimp.drr outright.
                    Bimp.drr = data.getStringArrayListExtra("select_result");

                    Bimp.bmp.clear();
                    fileList.clear();
                    List<String> failedList = new ArrayList<>();

                    // A path whose resize throws is recorded and removed after the loop, because
                    // removing inside the for-each would throw ConcurrentModificationException.
                    for (String s : Bimp.drr) {
                        try {
                            Bimp.bmp.add(Bimp.revitionImageSize(s));//每次缩小图片大小
                        } catch (IOException e) {
                            e.printStackTrace();
                            failedList.add(s);
                        }
                    }
                    Bimp.drr.removeAll(failedList);
                    // fileList is rebuilt from the remaining paths in the same order, so it lines
                    // up with Bimp.bmp.
                    for (int i = 0; i < Bimp.drr.size(); i++) {
                        file = new File(Bimp.drr.get(i));
                        fileList.add(file);
                    }
                    photoGridAdapter.notifyDataSetChanged();
                    Log.e(TAG, "onActivityResult: fileList========================>" + fileList);

                    break;
                case REQUEST_UPDATE_NAME:
                    tvPersonName.setText(data.getStringExtra("data"));
                    break;
                case REQUEST_UPDATE_QQ:
                    tvComplteQq.setText(data.getStringExtra("data"));
                    break;
                default:
                    break;
            }
        }
    }


    /**发布修改表单信息*/
    private MultipartBody.Builder initFarmerBuild(String keyValue) {
        // keyValue is empty for a new record and the row's mate id for an edit. Everything else
        // comes from the current widget text and preferences.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("Key", "YOUR_API_KEY");
        builder.addFormDataPart("UserId", ZPreferenceUtils.getPrefString("user_id",""));
        builder.addFormDataPart("KeyValue", keyValue);
        builder.addFormDataPart("MName", etName.getText().toString());
        builder.addFormDataPart("Gender", sexStr);
        builder.addFormDataPart("MAge", etAge.getText().toString());
        builder.addFormDataPart("MHeight", etHeight.getText().toString());
        builder.addFormDataPart("MWeight", etWeight.getText().toString());
        builder.addFormDataPart("MnativPlace", tvJiguan.getText().toString());
        builder.addFormDataPart("Education", tvDegree.getText().toString());
        builder.addFormDataPart("MateState",  tvMarriedStatus.getText().toString());
        builder.addFormDataPart("Memploee", etWork.getText().toString());
        builder.addFormDataPart("Mlike", etLove.getText().toString());
        builder.addFormDataPart("MMark", etSelfContent.getText().toString());
        builder.addFormDataPart("MIdealObj", etWantedObject.getText().toString());
        builder.addFormDataPart("MateSay",etLoveSay.getText().toString() );//爱情宣言
        // The coordinate is "longitude,latitude". If neither preference is stored it becomes
        // "102.73333,25.05000".
        builder.addFormDataPart("Coordinate", ZPreferenceUtils.getPrefString("location_longitude","102.73333")+","+ZPreferenceUtils.getPrefString("location_latitude","25.05000"));//坐标
        builder.addFormDataPart("Address",etPlace.getText().toString() );//地址
        builder.addFormDataPart("Mobile", ZPreferenceUtils.getPrefString("user_phone",""));//手机号
        builder.addFormDataPart("areacode", ZPreferenceUtils.getPrefString("user_areacode",""));//区域代码

        StringBuilder sb = new StringBuilder();
        if (fileList.size() > 0) {
            for (int i = 0; i < fileList.size(); i++) {
                Log.e(TAG, "initFarmerBuild: fileName----------->" + fileList.get(i).getName());
                // Each file becomes its own "MImage" part, named after the file, so three photos
                // give three parts with the same name.
                builder.addFormDataPart("MImage", fileList.get(i).getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, fileList.get(i)));
            }
        }

        return builder;
    }

    /**
     * 显示登录弹出窗
     */
    private void showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("登录提示");
        builder.setMessage("您还没有登录，需要登录后才可以进行该操作。确定现在登录么？");
        // Confirming opens LoginActivity. On return, onResume rereads the login flag.
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                JumpUtil.jump(PublishObjectActivity.this,LoginActivity.class);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    @OnClick({R.id.btn_publish,R.id.tv_jiguan, R.id.tv_degree, R.id.tv_married_status,R.id.tv_click_update_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_publish:
                // The checks run in a fixed order, and the first empty field shows its toast and
                // stops, so one click shows at most one message.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ZToastUtils.showShort(this,"姓名不能为空");
                }else if (TextUtils.isEmpty(etAge.getText().toString())) {
                    ZToastUtils.showShort(this,"年龄不能为空");
                }else if (TextUtils.isEmpty(etHeight.getText().toString())) {
                    ZToastUtils.showShort(this,"身高不能为空");
                }else if (TextUtils.isEmpty(etWeight.getText().toString())) {
                    ZToastUtils.showShort(this,"体重不能为空");
                }else if (TextUtils.isEmpty(etPlace.getText().toString())) {
                    ZToastUtils.showShort(this,"位置不能为空");
                }else if (TextUtils.isEmpty(etWork.getText().toString())) {
                    ZToastUtils.showShort(this,"请填写您所从事的职业");
                }else if (TextUtils.isEmpty(etLove.getText().toString())) {
                    ZToastUtils.showShort(this,"爱好不能为空");
                }else if (TextUtils.isEmpty(etSelfContent.getText().toString())) {
                    ZToastUtils.showShort(this,"个人简介不能为空");
                }else if (TextUtils.isEmpty(etWantedObject.getText().toString())) {
                    ZToastUtils.showShort(this,"理想对象不能为空");
                }else if (TextUtils.isEmpty(etLoveSay.getText().toString())) {
                    ZToastUtils.showShort(this,"爱情宣言不能为空");
                }else if (fileList.size() == 0) {
                    ZToastUtils.showShort(this,"请至少上传一张照片");
                }else {
                    // The dialog is shown before the request and dismissed in onResult.
                    showDialog();
                    // Both branches post to the same endpoint. They differ only in the KeyValue
                    // passed to initFarmerBuild.
                    if (!TextUtils.isEmpty(controlTag)) {
                        upDate();
                    } else {
                        publish();
                    }
                }
                break;
            case R.id.tv_jiguan:
                // Picker types: 0 is native place, 1 is marital status, 2 is degree.
                onOptionPicker(0);
                break;
            case R.id.tv_degree://学位
                onOptionPicker(2);
                break;
            case R.id.tv_married_status://婚姻情况
                onOptionPicker(1);

                break;
            case R.id.tv_click_update_name:
                // Uses the cached flag, which onResume keeps current.
                if (islogin) {
                    JumpUtil.jump(this, PersonDataActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            default:
                break;
        }
    }

    /**发布一条信息*/
    private void publish() {
        if (CommonUtils.isNetWorkConnected(this)) {//有网络
            // An empty KeyValue marks a new record. upDate sends objectData.getMateId() instead.
            OkHttpUtils.post("http://admin.example//ExpertTec/YN_SforMate/SubmitForm", initFarmerBuild("").build(), this);
        } else {
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    /**更新一条信息*/
    private void upDate() {
        if (CommonUtils.isNetWorkConnected(this)) {//有网络
            OkHttpUtils.post("http://admin.example//ExpertTec/YN_SforMate/SubmitForm", initFarmerBuild(objectData.getMateId()).build(), this);
        } else {
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    @Override
    public void onResult(String s) {
        Log.e(TAG, "onResult: publish market--------->" + s);
        // The dialog is dismissed first so it is cleared whatever the outcome.
        dismissDialog();
        if (!TextUtils.isEmpty(s)) {

            LoginResultInfor resultInfor = new Gson().fromJson(s,new TypeToken<LoginResultInfor>(){}.getType());
            // Success is decided by a substring of the reply message: "编辑成功" in edit mode and
            // "新增成功" otherwise. On success the activity returns RESULT_OK and closes.
            if (!TextUtils.isEmpty(controlTag)) {
                if (resultInfor.getMessage().contains("编辑成功")) {

                    ZToastUtils.showShort(this, "更新成功" + getString(R.string.wait_check));
                    setResult(RESULT_OK);
                    finish();
                }  else {
                    ZToastUtils.showShort(this, "更新失败");
                }
            }  else {

                if (resultInfor.getMessage().contains("新增成功")) {

                    ZToastUtils.showShort(this, "发布成功" + getString(R.string.wait_check));
                    setResult(RESULT_OK);
                    finish();
                }  else {
                    ZToastUtils.showShort(this, "发布失败");
                }
            }

        } else {
            // An empty or null reply shows the request error toast and leaves the form open.
            ZToastUtils.showShort(this, R.string.request_error);
        }
        // The base class handler runs last on every path.
        super.onResult(s);
    }

    private void onOptionPicker(int type) {
        List<String> adapterList = new ArrayList<>();
        // An unknown type leaves an empty list, and its pick then lands in tvDegree, because the
        // listener's else branch covers every type other than 0 and 1.
        switch (type) {
            case 0:
                adapterList = jiguanList;
                break;
            case 1:
                adapterList = marriedList;
                break;
            case 2:
                adapterList = degreeList;
                break;
            default:
                break;
        }
        OptionPicker picker = new OptionPicker(this, adapterList);
        // No wrap-around from the last option back to the first.
        picker.setCycleDisable(true);
        picker.setLineVisible(false);
        picker.setShadowVisible(true);
        picker.setTextSize(15);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The anonymous listener reads type, which is never reassigned, to decide which
                // field gets the chosen item.
                if (type == 0) {
                    tvJiguan.setText(item);
                } else if (type == 1) {
                    tvMarriedStatus.setText(item);
                } else {
                    tvDegree.setText(item);
                }

            }
        });
        picker.show();
    }


    @Override
    public void onResume() {
        // The login flag is reread each time the screen resumes, and
        // PersonDataViewUtil(this).setdata() runs only when logged in.
        islogin = ZPreferenceUtils.getPrefBoolean("islogin", false);
        if (islogin) {
            new PersonDataViewUtil(this).setdata();
        }
        super.onResume();
    }

    /**
     * Holds "男" or "女" and is sent as the Gender part.
     */
    public String sexStr;

    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means "女" and unchecked means "男", the same mapping initView uses when
        // prefilling.
        if (isChecked) {
            sexStr = "女";
        } else {
            sexStr = "男";
        }
        Log.e(TAG, "initView: text111----------->"+sexStr );
    }

    @Override
    protected void onDestroy() {
        // Only the downloaded copies in cachFileList are deleted; files picked from the gallery
        // are left alone. The result of delete is not checked.
        if (cachFileList != null && cachFileList.size() > 0) {
            for (File file : cachFileList) {
                file.delete();
            }
        }
        super.onDestroy();
    }
}
