/*
 * Lets a logged-in user publish a cargo listing, or edit an existing one, and sends it as a
 * multipart form post. init resets the shared Bimp image lists and the upload file list, attaches
 * the photo grid adapter to them, then fills the form from a GoodInfor argument when one is passed
 * (edit mode) and registers click listeners. Pickers write the chosen type, areas and times into
 * text views, and the image selector rewrites Bimp.drr, Bimp.bmp and fileList. The publish button
 * validates, shows a dialog and posts the form from initFarmerBuild; onResult parses the reply,
 * reports success or failure and, in edit mode, finishes the activity with RESULT_OK.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseFragment;
import com.gallavik.yn.app.model.bean.GoodInfor;
import com.gallavik.yn.app.model.bean.LoginResultInfor;
import com.gallavik.yn.app.ui.activity.PersonDataActivity;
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
import com.zyl.widget.scrowview.CustomGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Description:发布货源
 */
public class PublishCargoFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.gridview_photo_list)
    CustomGridView photoGridView;
    /**
     * Displays Bimp.bmp and fileList; it must be notified after either list changes.
     */
    private WriteImageGridListAdapter photoGridAdapter;
    @BindView(R.id.tv_person_name)
    TextView personNametv;
    @BindView(R.id.tv_person_tel)
    TextView personTeltv;
    @BindView(R.id.et_place)
    EditText placeet;
    @BindView(R.id.tv_start_time)
    TextView starttimetv;
    @BindView(R.id.tv_end_time)
    TextView endtimetv;
    @BindView(R.id.tv_cargo_type)
    TextView cargotypetv;
    @BindView(R.id.tv_complte_qq)
    TextView qqNumbertv;
    @BindView(R.id.et_remark)
    EditText remarket;
    @BindView(R.id.et_cargo_price)
    EditText priceet;
    @BindView(R.id.btn_publish)
    Button publishbtn;
    @BindView(R.id.img_person_photo)
    ImageView photoimg;
    private static final int MARKET_TYPE_OPREATE = 32;
    private static final int PRODUCT_TYPE_OPREATE = 48;
    private static final int AREA_OPREATE = 64;
    private JSONObject kindJson;
    private JSONObject areaJson;
    private Map<String, String> areaParentMap = new HashMap<>();
    private Map<String, String> kindParentMap = new HashMap<>();
    private Map<String, String> areaChildMap = new HashMap<>();
    private Map<String, String> kindChildMap = new HashMap<>();
    private List<String> parentList = new ArrayList<>();
    private List<String> childList = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Request code that onActivityResult matches against the image selector's reply.
     */
    private static final int REQUEST_IMAGE = 0x11;
    @BindView(R.id.et_cargo_number)
    EditText carNumberet;
    @BindView(R.id.tv_start_area)
    TextView startareatv;
    @BindView(R.id.tv_end_area)
    TextView endareatv;
    MultipartBody.Builder requestbody = new MultipartBody.Builder()
            .setType(MultipartBody.FORM);
    /**
     * Files attached as goodsImg parts on submit; rebuilt from Bimp.drr after each selection and
     * appended to as edit-mode images finish downloading.
     */
    private List<File> fileList = new ArrayList<>();
    private List<File> cachFileList = new ArrayList<>();
    MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    /**
     * Refreshed from preferences in every onResume; gates publishing and the profile link.
     */
    private boolean islogin = false;
    /**
     * Set only in initdata when the arguments carry a record; it switches the button text, adds
     * KeyValue to the form and changes how onResult reacts.
     */
    private boolean isedit = false;
    /**
     * Directory under external storage holding images downloaded for edit mode; it stays null when
     * not editing.
     */
    File cachFile;
    /**
     * The record being edited; assigned only when isedit is true.
     */
    private GoodInfor goodsInfor;
    private String areacode = "5301";

    /**
     * Layout whose ids the generated binder looks up.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_publish_cargo;
    }

    @Override
    protected void init() {
        // The Bimp lists are reached through the class rather than this instance, so they are
        // cleared before the adapter is built on them; otherwise images left from an earlier
        // screen would show and upload.
        Bimp.bmp.clear();
        Bimp.drr.clear();
        fileList.clear();
        cachFileList.clear();
        // The adapter must exist before initdata runs, because its image download callbacks call
        // notifyDataSetChanged on it.
        photoGridAdapter = new WriteImageGridListAdapter(getActivity(), Bimp.bmp, fileList);
        photoGridView.setAdapter(photoGridAdapter);
        initdata();
        initevent();
    }

    private void initdata() {
        if (getArguments() != null) {
            // Edit mode is chosen only when the arguments carry a serializable under intent_data;
            // otherwise the form keeps its layout defaults.
            if (getArguments().getSerializable("intent_data") != null) {
                isedit = true;
                cachFile = new File(Environment.getExternalStorageDirectory(), "/yn12316");
                if (!cachFile.exists()) {
                    try {
                        cachFile.mkdirs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The button label switches to the update text while the same submit path is used.
                publishbtn.setText(getString(R.string.confirm_update));
                goodsInfor = (GoodInfor) getArguments().getSerializable("intent_data");
                // Each field is copied only when non-empty, so blank values keep the layout's
                // placeholder text, which the type check in onClick compares against.
                if (!TextUtils.isEmpty(goodsInfor.getGoodType1())) {
                    cargotypetv.setText(goodsInfor.getGoodType1());
                }
                if (!TextUtils.isEmpty(goodsInfor.getGoodsTitle())) {
                    carNumberet.setText(goodsInfor.getGoodsTitle());
                }
                if (!TextUtils.isEmpty(goodsInfor.getStartAddr())) {
                    startareatv.setText(goodsInfor.getStartAddr());
                }
                if (!TextUtils.isEmpty(goodsInfor.getEndAddr())) {
                    endareatv.setText(goodsInfor.getEndAddr());
                }
                if (!TextUtils.isEmpty(goodsInfor.getStartTime())) {
                    starttimetv.setText(goodsInfor.getStartTime());
                }
                if (!TextUtils.isEmpty(goodsInfor.getEndTime())) {
                    endtimetv.setText(goodsInfor.getEndTime());
                }
                if (!TextUtils.isEmpty(goodsInfor.getGoodPrice())) {
                    priceet.setText(goodsInfor.getGoodPrice());
                }
                if (!TextUtils.isEmpty(goodsInfor.getRemark())) {
                    remarket.setText(goodsInfor.getRemark());
                }
                if (!TextUtils.isEmpty(goodsInfor.getGoodAddress())) {
                    placeet.setText(goodsInfor.getGoodAddress());
                }
                // The image value is a ';'-separated list of prefix|path entries; an empty value
                // or the literal '&nbsp;' means no images, and only a value containing ';' is
                // split and loaded here.
                if (!TextUtils.isEmpty(goodsInfor.getGoodsImg()) && !goodsInfor.getGoodsImg().equals("&nbsp;")) {
                    if (goodsInfor.getGoodsImg().contains(";")) {
                        String[] imglists = goodsInfor.getGoodsImg().split(";");
                        for (String imgurl : imglists) {
                            LogUtils.i("img", "img url------->" + imgurl);
                            // Each entry must contain '|'; the part after the first '|' is the
                            // path, so for '1|upload/goods/p.jpg' imgpath is 'upload/goods/p.jpg'.
                            final String imgpath = imgurl.split("\\|")[1];
                            LogUtils.i("img", "img path------->" + imgpath);
                            // Glide loads asynchronously, so images join the grid in the order
                            // their downloads finish rather than the stored order.
                            Glide.with(getActivity())
                                    .load("http://admin.example/" + imgpath)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            // The cached file is named after the last path
                                            // segment, so 'upload/goods/p.jpg' is saved as p.jpg
                                            // inside cachFile.
                                            String[] imagpathList = imgpath.split("/");
                                            File tmpfile = new File(cachFile.getAbsolutePath(), imagpathList[imagpathList.length - 1]);
                                            try {
                                                Bimp.saveFile(resource, tmpfile);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                // If saving fails, the image is dropped entirely, so
                                                // bmp, fileList and drr all skip it together.
                                                return;
                                            }
                                            // Adding the path to drr lets the selector show
                                            // downloaded images as already chosen, and adding it
                                            // to fileList makes them upload again on submit.
                                            Bimp.bmp.add(resource);
                                            fileList.add(tmpfile);
                                            Bimp.drr.add(tmpfile.getAbsolutePath());
                                            photoGridAdapter.notifyDataSetChanged();
                                        }
                                    });
                        }
                    }
                }
            }
        }
    }

    private void initevent() {
        // The fragment handles every click itself: the grid goes to onItemClick and the rest go to
        // onClick.
        photoGridView.setOnItemClickListener(this);
        cargotypetv.setOnClickListener(this);
        startareatv.setOnClickListener(this);
        endareatv.setOnClickListener(this);
        starttimetv.setOnClickListener(this);
        endtimetv.setOnClickListener(this);
        publishbtn.setOnClickListener(this);
        // This link view has no @BindView field, so it is looked up directly in rootView.
        ButterKnife.findById(rootView, R.id.tv_click_update_name).setOnClickListener(this);
    }


    /**
     * Builds a new form from the current view text and stored preferences on each call, so changes
     * made after a failed post are picked up when the user submits again.
     */
    private MultipartBody.Builder initFarmerBuild() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("goodType1", cargotypetv.getText().toString());
        // Both type parts take the single cargo type picked in onOptionPicker.
        builder.addFormDataPart("goodType2", cargotypetv.getText().toString());
        //先取出地址地区code
        builder.addFormDataPart("areacode", ZPreferenceUtils.getPrefString("user_areacode", ""));//地址code
        builder.addFormDataPart("goodAddrArea", placeet.getText().toString());//货物地址
        builder.addFormDataPart("goodAddress", placeet.getText().toString());
        builder.addFormDataPart("UserId", ZPreferenceUtils.getPrefString("user_id", ""));
        builder.addFormDataPart("Key", "YOUR_API_KEY");
        builder.addFormDataPart("StartAddr", startareatv.getText().toString());
        builder.addFormDataPart("EndAddr", endareatv.getText().toString());
        builder.addFormDataPart("startTime", starttimetv.getText().toString());
        builder.addFormDataPart("endTime", endtimetv.getText().toString());
        builder.addFormDataPart("goodRelationPerson", personNametv.getText().toString());
        builder.addFormDataPart("driverPhone", personTeltv.getText().toString());
        // Sends the stored longitude and latitude as 'longitude,latitude', using fixed fallbacks
        // when either preference is absent.
        builder.addFormDataPart("Corradine", ZPreferenceUtils.getPrefString("location_longitude", "102.73333")
                + "," + ZPreferenceUtils.getPrefString("location_latitude", "25.05000"));
        builder.addFormDataPart("CreateDate", TimeUtil.getTime());//当前时间
        builder.addFormDataPart("goodTel", ZPreferenceUtils.getPrefString("user_phone", ""));//电话号码
        builder.addFormDataPart("goodPrice", priceet.getText().toString());
        builder.addFormDataPart("goodsTitle", carNumberet.getText().toString());
        builder.addFormDataPart("carLen", "test");
        builder.addFormDataPart("carType", "test");
        builder.addFormDataPart("goodCompany", "test");
        builder.addFormDataPart("goodWeight", "test");
        builder.addFormDataPart("sellType", "test");
        if (isedit) {
            // KeyValue carries the edited record's goods id; new listings omit this part.
            builder.addFormDataPart("KeyValue", goodsInfor.getGoodsId());
        }
        builder.addFormDataPart("Remark", remarket.getText().toString());
        // Each file becomes its own goodsImg part named by its file name, so three chosen images
        // give three parts under the same field name.
        if (fileList.size() > 0) {
            for (int i = 0; i < fileList.size(); i++) {
                builder.addFormDataPart("goodsImg", fileList.get(i).getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, fileList.get(i)));
            }
        }
        new StringBuilder();
        return builder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the last grid position opens the selector; taps on other cells do nothing here.
        if (position == photoGridAdapter.getCount() - 1) {
            picture();
        }
    }

    public void picture() {
        // 进入相册
        MultiImageSelector selector = MultiImageSelector.create(getActivity());
        selector.showCamera(true);
        // Caps the selection at three images and preselects the current Bimp.drr paths, so the
        // returned list replaces the whole set rather than adding to it.
        selector.count(3);
        selector.multi();
        selector.origin(Bimp.drr);
        selector.start(this, REQUEST_IMAGE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE:
                // On a cancelled selection Bimp.drr is left as it was, and fileList below is
                // rebuilt from those earlier paths.
                if (resultCode == getActivity().RESULT_OK) {
                    // 获取返回的图片列表
                    Bimp.drr = data.getStringArrayListExtra("select_result");
                    Bimp.bmp.clear();
                    for (String path : Bimp.drr) {
                        try {
                            // A path whose bitmap fails to load gets no entry in Bimp.bmp, while
                            // fileList below still includes its file.
                            Bimp.bmp.add(Bimp.revitionImageSize(path));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    photoGridAdapter.notifyDataSetChanged();

                }
                fileList.clear();
                // fileList mirrors Bimp.drr one-to-one, so the upload always follows the latest
                // path list.
                for (int i = 0; i < Bimp.drr.size(); i++) {
                    File fileimg = new File(Bimp.drr.get(i));
                    fileList.add(fileimg);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_publish:
                if (islogin) {
                    // Checks run in the order type, title, price and stop at the first failure
                    // with a toast; an untouched type view still shows the placeholder text and
                    // counts as not chosen.
                    if (cargotypetv.getText().toString().equals(getString(R.string.click_choose))) {
                        ZToastUtils.showShort(getActivity(), getString(R.string.please_choose_goods_type));
                        return;
                    }
                    if (TextUtils.isEmpty(carNumberet.getText())) {
                        ZToastUtils.showShort(getActivity(), getString(R.string.goods_name_isnot_null));
                        return;
                    }
                    if (TextUtils.isEmpty(priceet.getText())) {
                        ZToastUtils.showShort(getActivity(), getString(R.string.price_isnot_null));
                        return;
                    }
                    // The dialog is closed either in commint when offline or in onResult once the
                    // post returns.
                    showDialog();
                    commint();   //提交发货源
                } else {
                    ZToastUtils.showShort(getActivity(), R.string.please_login_first);
                }
                break;
            case R.id.tv_your_area:
                onAddressPicker();
                break;
            case R.id.tv_start_area:
                onAddress2Picker(0);
                break;
            case R.id.tv_end_area:
                onAddress2Picker(1);
                break;
            case R.id.tv_cargo_type:
                onOptionPicker();
                break;
            case R.id.tv_start_time:
                onYearMonthDayTimePicker(0);
                break;
            case R.id.tv_end_time:
                onYearMonthDayTimePicker(1);
                break;
            case R.id.tv_click_update_name:
                if (islogin) {
                    JumpUtil.jump(getActivity(), PersonDataActivity.class);
                } else {
                    ZToastUtils.showShort(getActivity(), R.string.please_login_first);
                }
                break;
        }
        // The validation returns above skip this call; every other path reaches it.
        super.onClick(v);
    }

    private void commint() {
        // Posts the built form to the submit endpoint with this fragment passed as the receiver;
        // with no network nothing is sent.
        if (CommonUtils.isNetWorkConnected(getActivity())) {
            OkHttpUtils.post("http://admin.example/ExpertTec/YN_FindGoods/SubmitForm",
                    initFarmerBuild().build(), this);
        } else {
            ZToastUtils.showShort(getActivity(), R.string.net_error);
            dismissDialog();
        }
    }

    @Override
    public void onResume() {
        // Read on every resume before super.onResume, so logging in elsewhere and coming back
        // enables publishing without recreating the fragment.
        islogin= ZPreferenceUtils.getPrefBoolean("islogin",false);
        if (islogin){
            new PersonDataViewUtil(rootView).setdata();//初始化个人信息
        }
        super.onResume();
    }

    /**
     * type 0 fills the start area and any other value fills the end area; the county level is
     * hidden and only the picked city's name is written.
     */
    public void onAddress2Picker(int type) {
        AddressPickTask task = new AddressPickTask(getActivity());
        task.setHideProvince(false);
        task.setHideCounty(true);
        final int finalType = type;
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ZToastUtils.showShort(getActivity(), "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                if (finalType == 0) {
                    startareatv.setText(city.getAreaName());
                } else {
                    endareatv.setText(city.getAreaName());
                }
            }
        });
        // Opens the picker preset to a fixed default province, city and county.
        task.execute("云南", "昆明", "盘龙区");
    }

    public void onOptionPicker() {
        // Options come from the product_type_list string array, and the picked item's text becomes
        // the cargo type sent as goodType1 and goodType2.
        final String[] plants = getResources().getStringArray(R.array.product_type_list);
        List<String> list = Arrays.asList(plants);
        OptionPicker picker = new OptionPicker(getActivity(), list);
        picker.setCycleDisable(true);
        picker.setLineVisible(false);
        picker.setShadowVisible(true);
        picker.setTextSize(15);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                cargotypetv.setText(item);
            }
        });
        picker.show();
    }

    public void onYearMonthDayTimePicker(int type) {
        DateTimePicker picker = new DateTimePicker(getActivity(), 3);
        picker.setDateRangeStart(2017, 1, 1);
        // The selectable range ends on the last day of the year after the current one, with times
        // limited to 9:00 through 20:30.
        picker.setDateRangeEnd(Calendar.getInstance().get(Calendar.YEAR) + 1, 12, 31);
        picker.setTimeRangeStart(9, 0);
        picker.setTimeRangeEnd(20, 30);
        final int finalType = type;
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                if (finalType == 0) {
                    // Text is built as year-month-day hour:minute and later sent unchanged as
                    // startTime or endTime.
                    starttimetv.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                } else {
                    endtimetv.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                }
            }
        });
        picker.show();
    }

    public void onAddressPicker() {
        AddressPickTask task = new AddressPickTask(getActivity());
        task.setHideProvince(false);
        // Unlike onAddress2Picker, all three levels, province, city and county, are shown.
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ZToastUtils.showShort(getActivity(), "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
            }
        });
        task.execute("云南", "昆明", "盘龙区");
    }

    @Override
    public void onResult(String data) {
        dismissDialog();
        // An empty reply counts as a request error; a reply that fails to parse leaves
        // loginResultInfor null and falls through to the fail toast.
        if (!TextUtils.isEmpty(data)) {
            LoginResultInfor loginResultInfor = null;
            try {
                loginResultInfor = new Gson().fromJson(data, new TypeToken<LoginResultInfor>() {
                }.getType());
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            // Success is judged by the reply's message containing the localized success string,
            // not by a status code.
            if (loginResultInfor != null && loginResultInfor.getMessage() != null
                    && loginResultInfor.getMessage().contains(getString(R.string.success))) {
                if (isedit) {
                    ZToastUtils.showShort(getActivity(), getString(R.string.edit_success) + getString(R.string.wait_check));
                    // Only edit mode finishes the host activity, with RESULT_OK for the caller; a
                    // new listing keeps the form open with its entries.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    ZToastUtils.showShort(getActivity(), getString(R.string.publish_success) + getString(R.string.wait_check));
                }
            } else {
                if (isedit) {
                    ZToastUtils.showShort(getActivity(), R.string.edit_fail);
                } else {
                    ZToastUtils.showShort(getActivity(), R.string.publish_fail);
                }
            }
        } else {
            ZToastUtils.showShort(getActivity(), R.string.request_error);
        }
        super.onResult(data);
    }

    @Override
    public void onDestroy() {
        // Passes the edit-mode image directory to Bimp.deleteFile before the fragment is torn
        // down.
        Bimp.deleteFile(cachFile);
        super.onDestroy();
    }
}
