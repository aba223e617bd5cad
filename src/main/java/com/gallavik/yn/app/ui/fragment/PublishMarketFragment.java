/*
 * Screen for posting a buy or sell listing, or editing an existing one, with up to three photos.
 * `init` resets the static `Bimp` image lists and the file list that the photo grid adapter
 * shares, sets defaults and wires listeners. When the arguments carry a `SupplyInfor`, `init`
 * switches to edit mode, fills the form and downloads the existing images into a cache folder. The
 * radio groups keep `stypestr` and `categrystr` current, and the image picker result rebuilds the
 * photo lists. Tapping publish checks login and required fields, then posts a multipart form with
 * this fragment as callback; `onResult` and `onError` close the dialog and report the outcome.
 */
package com.gallavik.yn.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseFragment;
import com.gallavik.yn.app.model.bean.LoginResultInfor;
import com.gallavik.yn.app.model.bean.SupplyInfor;
import com.gallavik.yn.app.ui.activity.PersonDataActivity;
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
import com.zyl.widget.scrowview.CustomGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PublishMarketFragment extends BaseFragment implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener{

    private static final int AREA_OPREATE =0x00000040;
    private static final int MARKET_TYPE_OPREATE = 0x00000020;
    private static final int PRODUCT_TYPE_OPREATE =0x00000030 ;
    private JSONObject areaJson,kindJson;
    private Map<String, String> areaParentMap = new HashMap<String, String>();
    private Map<String, String> kindParentMap = new HashMap<String, String>();
    private Map<String, String> areaChildMap = new HashMap<String, String>();
    private Map<String, String> kindChildMap = new HashMap<String, String>();
    private List<String> parentList = new ArrayList<String>();
    private List<String> childList = new ArrayList<String>();
    private Handler handler = new Handler();
 @BindView(R.id.et_market_remark)
    EditText remarket;
    @BindView(R.id.et_market_place)
    EditText placeet;
    @BindView(R.id.et_market_title)
    EditText titleet;
    @BindView(R.id.et_market_content)
    EditText contentet;
    @BindView(R.id.et_market_number)
    EditText numberet;
    @BindView(R.id.et_market_unit)
    EditText unitet;
    @BindView(R.id.rg_publish_plate)
    RadioGroup platerg;
    @BindView(R.id.rg_publish_type)
    RadioGroup typerg;
    /**
     * The order here must match the child order of `typerg`, because `initdata` checks child i
     * when the stored category equals entry i.
     */
    private String[] categryList;

    private static final int REQUEST_IMAGE = 17;
    private static final int REQUEST_UPDATE_NAME =18 ;
    private static final int REQUEST_UPDATE_QQ =19 ;
    /**
     * Refreshed from preferences in every `onResume`; it gates both publishing and the name-update
     * jump.
     */
    private boolean islogin;
    @BindView(R.id.gridview_photo_list)
    CustomGridView photoGridView;
    /**
     * Set only in edit mode by `init`; in a new post it is still null when `onDestroy` passes it
     * to `Bimp.deleteFile`.
     */
    File cachFile;
    private WriteImageGridListAdapter photoGridAdapter;
    @BindView(R.id.btn_publish)
    Button publishbtn;
    @BindView(R.id.tv_person_name)
    TextView personNametv;
    /**
     * The record being edited; its id is sent as `KeyValue` so the server updates it instead of
     * creating a new one.
     */
    SupplyInfor supplyInfor;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_publish_market;
    }

    @Override
    protected void init() {
        // The `Bimp` lists are static and outlive this fragment, so they are emptied first so an
        // earlier screen's photos do not appear here.
        Bimp.bmp.clear();
        Bimp.drr.clear();
        fileList.clear();
        cachFileList.clear();
        categryList=new String[]{getString(R.string.ag_product),getString(R.string.labor_force)
        ,getString(R.string.second_product),getString(R.string.ag_goods)};
        // Defaults are assigned by hand because the `setChecked` calls below run before
        // `initevent` registers the change listener, so `onCheckedChanged` does not set them.
        stypestr=getString(R.string.sell);
       categrystr=getString(R.string.ag_product);
        // The adapter is given the `Bimp.bmp` and `fileList` lists themselves, so later adds and
        // clears show up after `notifyDataSetChanged`.
        photoGridAdapter = new WriteImageGridListAdapter(getActivity(), Bimp.bmp,fileList);
        photoGridView.setAdapter(photoGridAdapter);
        ((RadioButton)platerg.getChildAt(0)).setChecked(true);
        ((RadioButton)typerg.getChildAt(0)).setChecked(true);
        LogUtils.i("ppp","area code----------------------->"+areacode);
        // Registered after the default checks; the checks made later in `initdata` do fire
        // `onCheckedChanged` and so overwrite `stypestr` and `categrystr` with the stored values.
        initevent();
        if(getArguments()!=null&&getArguments().getSerializable("intent_data")!=null){
            isedit=true;
            // Downloaded images of the record are saved here so they can be uploaded again as
            // files with the edit.
            cachFile=new File(Environment.getExternalStorageDirectory(),
                    "/yn12316");
            publishbtn.setText(getString(R.string.confirm_update));
            if(!cachFile.exists()){
                try {
                    cachFile.mkdirs();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            supplyInfor=(SupplyInfor)getArguments().getSerializable("intent_data");
            initdata();
        }
    }

    private void initdata() {
        LogUtils.i("sss","init data------------------");
        // A stored type equal to the purchase string selects the second plate button; any other
        // non-empty value selects the first.
        if(!TextUtils.isEmpty(supplyInfor.getsType())){
            if(supplyInfor.getsType().equals(getString(R.string.purchase))){
                ((RadioButton)platerg.getChildAt(1)).setChecked(true);
            }else{
                ((RadioButton)platerg.getChildAt(0)).setChecked(true);
            }
        }
        if(!TextUtils.isEmpty(supplyInfor.getCatogery())){
            // If no category matches, the first type button checked in `init` stays selected.
            for (int i=0;i<categryList.length;i++){
                if(supplyInfor.getCatogery().equals(categryList[i])){
                    ((RadioButton)typerg.getChildAt(i)).setChecked(true);
                }
            }
        }
        if(!TextUtils.isEmpty(supplyInfor.getPname())){
            titleet.setText(supplyInfor.getPname());
        }
        if(!TextUtils.isEmpty(supplyInfor.getPNumber())){
            numberet.setText(supplyInfor.getPNumber());
        }
        if(!TextUtils.isEmpty(supplyInfor.getpUnit())){
            unitet.setText(supplyInfor.getpUnit());
        }
        if(!TextUtils.isEmpty(supplyInfor.getPContent())){
            contentet.setText(supplyInfor.getPContent());
        }
        if(!TextUtils.isEmpty(supplyInfor.getPAddress())){
            placeet.setText(supplyInfor.getPAddress());
        }
        // The images string is used only when it contains a ';'. For example,
        // "a|img/x.jpg;b|img/y.jpg" splits into two entries, whose second fields "img/x.jpg" and
        // "img/y.jpg" are loaded.
        if(!TextUtils.isEmpty(supplyInfor.getPImages())&&!supplyInfor.getPImages().equals("&nbsp;")&&
                supplyInfor.getPImages().contains(";")){
            final String[] imglists =supplyInfor.getPImages().split(";");
            for (String imgurl:imglists){
                // the relative image path is the second '|'-separated field
                final String imgpath=imgurl.split("\\|")[1];
                LogUtils.i("img","img url------->"+imgurl);
                // Glide loads each image asynchronously, so the photos are added to the grid in
                // the order their downloads finish, not in the order of the string.
                Glide.with(getActivity()).load("http://admin.example/"+imgpath)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // The cache file is named after the last path segment, so
                                // "img/x.jpg" becomes "x.jpg" inside `cachFile`.
                                String[] imagpathList=imgpath.split("/");
                               File file= new File(cachFile.getAbsolutePath(),
                                       imagpathList[imagpathList.length-1]);
                                try {
                                    // A failed save is logged and the image is skipped.
                                    Bimp.saveFile(resource,file);
                                }catch (IOException e){
                                    e.printStackTrace();
                                    return;
                                }
                                // The bitmap, the file and the path are added together, so index i
                                // refers to the same photo in `bmp`, `fileList` and `drr`.
                                Bimp.bmp.add(resource);
                                fileList.add(file);
                                Bimp.drr.add(file.getAbsolutePath());
                                photoGridAdapter.notifyDataSetChanged();
                            }
                        });
            }
        }
    }

    private void initevent(){
        photoGridView.setOnItemClickListener(this);
        platerg.setOnCheckedChangeListener(this);
        typerg.setOnCheckedChangeListener(this);
        ButterKnife.findById(rootView,R.id.tv_click_update_name).setOnClickListener(this);
        publishbtn.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The grid's last cell is the one that opens the picker; taps on the other cells do
        // nothing here.
        if (position == photoGridAdapter.getCount() - 1) {
            picture();
        }
    }

    public void picture() {
        MultiImageSelector selector = MultiImageSelector.create(getActivity());
        selector.showCamera(true); // 是否显示拍摄图片
        // At most three images can be selected, and this limit includes the images already
        // preselected below.
        selector.count(3); // 最大选择图片数量
        selector.multi(); // 多选模式, 默认模式;
        // Passing the current paths preselects them, which is why the result can replace the whole
        // list.
        selector.origin(Bimp.drr); // 默认已选择图片
        selector.start(this, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // A cancelled or failed result leaves every list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    // The picker returns the whole selection, including preselected paths, and
                    // this list replaces drr; the bitmaps and files are rebuilt from it.
                    Bimp.drr = data.getStringArrayListExtra("select_result");
                    Bimp.bmp.clear();
                    fileList.clear();
                    // Each path is decoded through `Bimp.revitionImageSize`; a path that throws is
                    // logged and gets no bitmap.
                    for (String path : Bimp.drr) {
                        try {
                            Bimp.bmp.add(Bimp.revitionImageSize(path));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    photoGridAdapter.notifyDataSetChanged();
                    // `fileList` is rebuilt with one entry for every selected path, and this list
                    // is what `initFarmerBuild` uploads.
                    for (int i = 0; i < Bimp.drr.size(); i++) {
                        final File file = new File(Bimp.drr.get(i));
                        fileList.add(file);
                    }
                    break;
                case REQUEST_UPDATE_NAME:
                    // The returned "data" extra replaces the displayed person name.
                    personNametv.setText(data.getStringExtra("data"));
                    break;
            }
        }
    }

    MultipartBody.Builder requestbody = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private List<File> fileList = new ArrayList<File>();
    private List<File> cachFileList=new ArrayList<>();
    /**
     * Every image part is sent with this media type, whatever the image format.
     */
    MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    /**
     * A new builder is made on each call, so publishing again does not add the previous attempt's
     * parts a second time. Text fields come from the views, user details come from preferences,
     * and `stypestr` and `categrystr` come from the radio groups.
     */
    private MultipartBody.Builder initFarmerBuild() {
        String areacode=ZPreferenceUtils.getPrefString("now_area_code", "");
        MultipartBody.Builder builder= new MultipartBody.Builder()
        .setType(MultipartBody.FORM);
        builder.addFormDataPart("Pname",titleet.getText().toString());
        builder.addFormDataPart("areacode",ZPreferenceUtils.getPrefString("user_areacode", ""));
         builder.addFormDataPart("UserId",ZPreferenceUtils.getPrefString("user_id", ""));
        builder.addFormDataPart("Key","YOUR_API_KEY");
        builder.addFormDataPart("PNumber",numberet.getText().toString());

        builder.addFormDataPart("sType",stypestr);
        builder.addFormDataPart("PContent",contentet.getText().toString());
        builder.addFormDataPart("PAddress",placeet.getText().toString());
        // Sent as "longitude,latitude"; if neither preference is stored, the value is
        // "102.73333,25.05000".
        builder.addFormDataPart("Corradine", ZPreferenceUtils.getPrefString("location_longitude", "102.73333")
                + "," + ZPreferenceUtils.getPrefString("location_latitude", "25.05000"));
        builder.addFormDataPart("pUnit",unitet.getText().toString());
        builder.addFormDataPart("PRelateTel", ZPreferenceUtils.getPrefString("user_phone", ""));
        builder.addFormDataPart("catogery",categrystr);
        builder.addFormDataPart("PMark",remarket.getText().toString());
        // Only edits send `KeyValue`, which is how the server can tell an update from a new post.
        if(isedit){
            builder.addFormDataPart("KeyValue",supplyInfor.getId());
        }
        StringBuilder sb = new StringBuilder();
        // Adds one "PImages" part per file, named with the file's own name; with no photos the
        // form has only text fields.
        if(fileList.size()>0) {
            for (int i = 0; i < fileList.size(); i++) {
                builder.addFormDataPart("PImages",fileList.get(i).getName(),
                        RequestBody.create(MEDIA_TYPE_MARKDOWN, fileList.get(i)));
            }
        }

        return builder;
    }

    private boolean isedit = false;
    private String stypestr="";
    private String categrystr="";
    /**
     * `onAddressPicker` replaces this value with the picked county's id; `init` logs it.
     */
    private String areacode="53";
    private HashMap<String, String> cityMap = new HashMap<String, String>();
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        LogUtils.i("sss","i------------>"+checkedId);
        switch (radioGroup.getId()){
            case R.id.rg_publish_plate:
            RadioButton radioButton=rootView.findViewById(radioGroup.getCheckedRadioButtonId());
                if(radioButton.getText().toString().equals(getString(R.string.need_buy))){
                    stypestr=getString(R.string.purchase);
                }else{
                    stypestr=getString(R.string.sell);
                }
                break;
            case R.id.rg_publish_type:
                RadioButton childrbt= rootView.findViewById(radioGroup.getCheckedRadioButtonId());
                categrystr=childrbt.getText().toString();
                break;
        }

    }


    /**
     * Reached from a click on `tv_your_area`; a successful pick stores the county's area id in
     * `areacode`.
     */
    public void onAddressPicker() {
        AddressPickTask task = new AddressPickTask(getActivity());
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ZToastUtils.showShort(getActivity(), "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {


                areacode=county.getAreaId();
            }
        });
        // These three arguments are the province, area and county that the picker starts on.
        task.execute(getString(R.string.def_province), getString(R.string.def_area),"盘龙区");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_publish: {
              // Checks title, then number, then unit, then content; the first empty one shows its
              // toast and stops. Place and remark may be left empty.
              if(islogin) {
                  if (TextUtils.isEmpty(titleet.getText())) {
                      ZToastUtils.showShort(getActivity(), R.string.title_isnot_null);
                      return;
                  }
                  if(TextUtils.isEmpty(numberet.getText())){
                      ZToastUtils.showShort(getActivity(), R.string.number_isnot_null);
                      return;
                  }
                  if(TextUtils.isEmpty(unitet.getText())){
                      ZToastUtils.showShort(getActivity(), R.string.unit_isnot_null);
                      return;
                  }
                  if(TextUtils.isEmpty(contentet.getText())){
                      ZToastUtils.showShort(getActivity(), R.string.content_isnot_null);
                      return;
                  }


               // The dialog shown here is dismissed by `publish` when offline, or otherwise by
               // `onResult` or `onError`.
               showDialog();
                publish();
            }else{
                  ZToastUtils.showShort(getActivity(), R.string.please_login_first);
              }
            }
                break;
            case R.id.tv_your_area:
                onAddressPicker();
                break;
            case R.id.tv_click_update_name:

                if(islogin){
                    JumpUtil.jump(getActivity(), PersonDataActivity.class);
                }else{
                    ZToastUtils.showShort(getActivity(), R.string.please_login_first);
                }

                break;
        }
        // Runs for every click, after this fragment's own handling.
        super.onClick(view);
    }
    @Override
    public void onResume() {
        // Read again on each resume, so logging in on another screen takes effect when the user
        // comes back.
        islogin= ZPreferenceUtils.getPrefBoolean("islogin",false);
        if(islogin) {
            new PersonDataViewUtil(rootView).setdata();
        }
        super.onResume();
    }
    private void publish() {
        // When offline no request is sent and no callback will arrive, so the dialog is dismissed
        // here.
        if(CommonUtils.isNetWorkConnected(getActivity())){
            OkHttpUtils.post("http://admin.example/ExpertTec/YN_SellGoods/SubmitForm",
                    initFarmerBuild().build(),this);
        }else{
            ZToastUtils.showShort(getActivity(),R.string.net_error);
            dismissDialog();
        }
    }

    @Override
    public void onResult(String result) {
        LogUtils.i("sss","publish market--------->"+result);
        dismissDialog();
        if(!TextUtils.isEmpty(result)){
            LoginResultInfor loginResultInfor=null;
            try {
                // If the JSON cannot be parsed, `loginResultInfor` stays null and the failure
                // toast is shown.
                loginResultInfor=new Gson().fromJson(result,new TypeToken<LoginResultInfor>(){}.getType());
            }catch (JsonParseException e){
                e.printStackTrace();
            }
           // A new post is answered 新增成功 and an edit 编辑成功: both contain the success string.
           if(loginResultInfor!=null&&loginResultInfor.getMessage()!=null
                   &&loginResultInfor.getMessage().contains(getString(R.string.success))){
               if(isedit){
                   ZToastUtils.showShort(getActivity(),getString(R.string.edit_success)+getString(R.string.wait_check));
                   getActivity().setResult(Activity.RESULT_OK);
                   getActivity().finish();
               }else {
                   ZToastUtils.showShort(getActivity(), getString(R.string.publish_success) + getString(R.string.wait_check));
               }
           }else{
               if(isedit){
                   ZToastUtils.showShort(getActivity(),R.string.edit_fail);
               }else {
                   ZToastUtils.showShort(getActivity(), R.string.publish_fail);
               }
           }
        }else{
            ZToastUtils.showShort(getActivity(),R.string.request_error);
        }
        // The base class sees the result after the dialog is closed and the toast is shown.
        super.onResult(result);
    }

    @Override
    public void onError(String error) {
        LogUtils.i("sss","error----------->"+error);
        dismissDialog();
        super.onError(error);
    }

    @Override
    public void onDestroy() {
        // Removes the cache folder of downloaded images when the fragment is destroyed.
        Bimp.deleteFile(cachFile);
        super.onDestroy();
    }
}
