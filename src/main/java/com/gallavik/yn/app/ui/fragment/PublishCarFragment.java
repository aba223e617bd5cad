/*
 * Shows a form for posting a vehicle listing, or for editing one when the fragment's arguments
 * carry a CarGoInfor under "intent_data", and sends it as a multipart form POST. init clears the
 * static Bimp image lists, binds the photo grid to them and to fileList, fills the form in edit
 * mode and attaches click handlers. The pickers write their choices straight into the text views.
 * Images that are picked or downloaded are kept in step across Bimp.bmp, Bimp.drr and fileList,
 * and fileList supplies the upload parts. Publishing requires islogin, which onResume refreshes,
 * and passes validation, a progress dialog and the request, whose reply arrives in onResult.
 */
package com.gallavik.yn.app.ui.fragment;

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
import com.gallavik.yn.app.model.bean.CarGoInfor;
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
 * 发布车辆信息的Fragment
 */

public class PublishCarFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.gridview_photo_list)
    CustomGridView photoGridView;
    @BindView(R.id.tv_person_tel)
    TextView personTeltv;
    @BindView(R.id.tv_person_name)
    TextView personNametv;
    @BindView(R.id.tv_start_time)
    TextView starttimetv;
    @BindView(R.id.tv_end_time)
    TextView endtimetv;
    @BindView(R.id.tv_cargo_type)
    TextView cargotypetv;
    @BindView(R.id.tv_start_area)
    TextView startareatv;
    @BindView(R.id.tv_end_area)
    TextView endareatv;
    @BindView(R.id.et_cargo_number)
    EditText carNumberet;
    @BindView(R.id.et_remark)
    EditText remarket;
    @BindView(R.id.et_place)
    EditText placeet;
    @BindView(R.id.et_cargo_price)
    EditText priceet;
    @BindView(R.id.tv_complte_qq)
    TextView qqNumbertv;
    @BindView(R.id.img_person_photo)
    ImageView photoimg;
    @BindView(R.id.btn_publish)
    Button publishbtn;
    /**
     * Built once in init over Bimp.bmp and fileList. Later code changes those lists in place and
     * calls notifyDataSetChanged, so they must not be replaced while the adapter holds them.
     */
    private WriteImageGridListAdapter photoGridAdapter;
    private JSONObject areaJson;
    private JSONObject kindJson;
    private Map<String, String> areaParentMap = new HashMap<>();
    private Map<String, String> kindParentMap = new HashMap<>();
    private Map<String, String> areaChildMap = new HashMap<>();
    private Map<String, String> kindChildMap = new HashMap<>();
    private List<String> parentList = new ArrayList<>();
    private List<String> childList = new ArrayList<>();
    private static final int AREA_OPREATE = 64;
    private static final int MARKET_TYPE_OPREATE = 32;
    private static final int PRODUCT_TYPE_OPREATE = 48;
    /**
     * Request code passed to the image selector and matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 17;
    private Handler handler = new Handler();
    MultipartBody.Builder requestbody = new MultipartBody.Builder().setType(MultipartBody.FORM);
    /**
     * The files sent as carImgUrl parts. It is rebuilt from Bimp.drr after each image pick and
     * appended to alongside Bimp.bmp and Bimp.drr when edit-mode images finish downloading.
     */
    private List<File> fileList = new ArrayList<File>();
    private CarGoInfor carGoInfor;
    private String areacode = "5301";
    /**
     * Used as the content type of every image part in initFarmerBuild.
     */
    MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    /**
     * Read from preferences in onResume, so the publish and edit-name buttons see the login state
     * current at the last resume.
     */
    private boolean islogin = false;//标记是否已经登录
    /**
     * Folder for downloaded edit-mode images. It is assigned only in edit mode and removed in
     * onDestroy.
     */
    File cachFile;
    /**
     * Set in initdata when arguments carry a listing. It decides the button text, whether KeyValue
     * is sent, and which messages onResult shows.
     */
    private boolean isedit = false;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_publish_car;
    }

    @Override
    protected void init() {
        // Bimp's lists are static and shared, so they are emptied first; otherwise images from an
        // earlier use of the screen would appear in this grid and be uploaded.
        Bimp.bmp.clear();
        Bimp.drr.clear();
        fileList.clear();
        // Passes the live lists, not copies, so later additions show up after
        // notifyDataSetChanged.
        photoGridAdapter = new WriteImageGridListAdapter(getActivity(), Bimp.bmp, fileList);
        photoGridView.setAdapter(photoGridAdapter);

        initdata();
        initevent();
    }

    private void initdata() {
        // Edit mode is chosen only when the arguments hold a serializable under "intent_data",
        // which is then cast to CarGoInfor.
        if (getArguments() != null && getArguments().getSerializable("intent_data") != null) {
            isedit = true;//是编辑
            // Downloaded images are written here so that they become real files that can be
            // uploaded again.
            cachFile = new File(Environment.getExternalStorageDirectory(), "/yn12316");
            if (!cachFile.exists()) {
                try {
                    cachFile.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            publishbtn.setText(getString(R.string.confirm_update));
            carGoInfor = (CarGoInfor) getArguments().getSerializable("intent_data");
            // Each field is overwritten only for a non-empty value, so empty values leave the
            // layout's default text in place.
            if (!TextUtils.isEmpty(carGoInfor.getCarType()))
                cargotypetv.setText(carGoInfor.getCarType());
            if (!TextUtils.isEmpty(carGoInfor.getCarNo()))
                carNumberet.setText(carGoInfor.getCarNo());
            if (!TextUtils.isEmpty(carGoInfor.getStartAddr()))
                startareatv.setText(carGoInfor.getStartAddr());
            if (!TextUtils.isEmpty(carGoInfor.getEndAddr()))
                endareatv.setText(carGoInfor.getEndAddr());
            if (!TextUtils.isEmpty(carGoInfor.getStartTime()))
                starttimetv.setText(carGoInfor.getStartTime());
            if (!TextUtils.isEmpty(carGoInfor.getEndTime()))
                endtimetv.setText(carGoInfor.getEndTime());
            if (!TextUtils.isEmpty(carGoInfor.getCarPrice()))
                priceet.setText(carGoInfor.getCarPrice());
            if (!TextUtils.isEmpty(carGoInfor.getRemark()))
                remarket.setText(carGoInfor.getRemark());
            // A value of "&nbsp;" counts as no picture. Only a value containing ";" is parsed.
            if (!TextUtils.isEmpty(carGoInfor.getCarImgUrl()) && !carGoInfor.getCarImgUrl().equals("&nbsp;") && carGoInfor.getCarImgUrl().contains(";")) {
                // Each entry is split on "|" and the part after the first "|" is taken as the
                // server path. For example, "a|up/car/1.jpg;" splits into the single entry
                // "a|up/car/1.jpg", giving the path "up/car/1.jpg".
                String[] imglists = carGoInfor.getCarImgUrl().split(";");
                for (String imgurl : imglists) {
                    final String imgpath = imgurl.split("\\|")[1];
                    LogUtils.i("img", "img url------->" + imgurl);
                    // Downloads run asynchronously, so images can arrive in an order different
                    // from the string.
                    Glide.with(getActivity()).load("http://admin.example/" + imgpath).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The cached file keeps the last path segment as its name, e.g.
                            // "up/car/1.jpg" becomes "1.jpg" inside cachFile.
                            String[] imagpathList = imgpath.split("/");
                            File file = new File(cachFile.getAbsolutePath(), imagpathList[imagpathList.length - 1]);
                            try {
                                // If saving fails, the callback returns before touching any list,
                                // so the three lists stay the same length.
                                Bimp.saveFile(resource, file);
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }
                            // The bitmap, file and path are appended together so that index i
                            // refers to the same image in Bimp.bmp, fileList and Bimp.drr.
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
     * 控件添加事件
     */
    private void initevent() {
        photoGridView.setOnItemClickListener(this);
        cargotypetv.setOnClickListener(this);
        startareatv.setOnClickListener(this);
        endareatv.setOnClickListener(this);
        starttimetv.setOnClickListener(this);
        endtimetv.setOnClickListener(this);
        // The publish button and the edit-name link are looked up in rootView. Every listener is
        // this fragment, so all clicks are routed through onClick.
        ButterKnife.findById(rootView, R.id.btn_publish).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.tv_click_update_name).setOnClickListener(this);
    }

    /**
     * 获取网络请求的参数
     */
    private MultipartBody.Builder initFarmerBuild() {
        // Builds a new form for each submit, so repeated taps never reuse parts from an earlier
        // request.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("carType", cargotypetv.getText().toString());
        // The area code and user id come from stored preferences rather than from the form.
        builder.addFormDataPart("areacode", ZPreferenceUtils.getPrefString("user_areacode", ""));
        builder.addFormDataPart("UserId", ZPreferenceUtils.getPrefString("user_id", ""));
        builder.addFormDataPart("Key", "YOUR_API_KEY");
        builder.addFormDataPart("StartAddr", startareatv.getText().toString());
        builder.addFormDataPart("EndAddr", endareatv.getText().toString());
        builder.addFormDataPart("startTime", starttimetv.getText().toString());
        builder.addFormDataPart("endTime", endtimetv.getText().toString());
        builder.addFormDataPart("carDriver", personNametv.getText().toString());
        builder.addFormDataPart("driverPhone", personTeltv.getText().toString());
        // Sent as "longitude,latitude" from preferences; if nothing is stored, the defaults give
        // "102.73333,25.05000".
        builder.addFormDataPart("Corradine", ZPreferenceUtils.getPrefString("location_longitude", "102.73333") + "," + ZPreferenceUtils.getPrefString("location_latitude", "25.05000"));
        builder.addFormDataPart("CreateDate", TimeUtil.getTime());
        builder.addFormDataPart("PRelateTel", ZPreferenceUtils.getPrefString("user_phone", ""));
        builder.addFormDataPart("carPrice", priceet.getText().toString());
        builder.addFormDataPart("carNo", carNumberet.getText().toString());
        builder.addFormDataPart("carLen", "test");
        builder.addFormDataPart("carWeight", "test");
        builder.addFormDataPart("driverAge", "test");
        builder.addFormDataPart("driverType", "test");
        builder.addFormDataPart("Remark", remarket.getText().toString());
        // Only an edit sends KeyValue, the id of the listing being changed; without it the same
        // request posts a new listing.
        if (isedit)
            builder.addFormDataPart("KeyValue", carGoInfor.getCarId());
        StringBuilder stringBuilder = new StringBuilder();
        // Adds one carImgUrl part per file, named after the file, so three selected images produce
        // three parts with the same field name.
        if (fileList.size() > 0) {
            for (int i = 0; i < fileList.size(); i++) {
                builder.addFormDataPart("carImgUrl", fileList.get(i).getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, fileList.get(i)));
            }
        }

        return builder;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only a tap on the grid's last position opens the selector; taps on the other cells are
        // ignored.
        if (position == photoGridAdapter.getCount() - 1) {
            // 选择图片
            picture();
        }
    }

    /**
     * 拍照获取图片
     */
    public void picture() {
        MultiImageSelector selector = MultiImageSelector.create(getActivity());
        selector.showCamera(true);
        // Limits a selection to three images and allows several to be picked at once.
        selector.count(3);
        selector.multi();
        // Hands the current paths to the selector as its starting selection, so they appear
        // already chosen.
        selector.origin(Bimp.drr);
        selector.start(PublishCarFragment.this, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE:
                if (resultCode == getActivity().RESULT_OK) {
                    // Bimp.drr is replaced by the returned list, but Bimp.bmp is cleared and
                    // refilled rather than replaced because the adapter holds that list object.
                    Bimp.drr = data.getStringArrayListExtra("select_result");
                    Bimp.bmp.clear();
                    for (String st : Bimp.drr) {
                        try {
                            // A path that fails to decode is skipped, so in that case Bimp.bmp can
                            // be shorter than Bimp.drr.
                            Bimp.bmp.add(Bimp.revitionImageSize(st));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    photoGridAdapter.notifyDataSetChanged();
                }
                // Runs for any result of this request, including a cancel, so fileList always
                // matches Bimp.drr afterwards.
                fileList.clear();
                for (int i = 0; i < Bimp.drr.size(); i++) {
                    File file = new File(Bimp.drr.get(i));
                    fileList.add(file);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_publish:
                // Checks run in this order and each failure returns with a toast: car type still
                // showing the choose prompt, empty car number, empty price.
                if (islogin) {//登陆后才可以发布
                    if (cargotypetv.getText().toString().equals(getString(R.string.click_choose))) {
                        ZToastUtils.showShort(getActivity(), getString(R.string.please_choose_cartype));
                        return;
                    }
                    if (TextUtils.isEmpty(carNumberet.getText())) {
                        ZToastUtils.showShort(getActivity(), getString(R.string.car_number_isnot_null));
                        return;
                    }
                    if (TextUtils.isEmpty(priceet.getText())) {
                        ZToastUtils.showShort(getActivity(), getString(R.string.price_isnot_null));
                        return;
                    }
                    // The dialog is shown before the request. commint dismisses it when offline,
                    // and onResult dismisses it otherwise.
                    showDialog();
                    commint();
                } else {
                    ZToastUtils.showShort(getActivity(), R.string.please_login_first);
                }
                break;
            case R.id.tv_your_area://选择所在地
                onAddressPicker();
                break;
            case R.id.tv_start_area:
                // 0 writes the chosen city to the start field and 1 writes it to the end field.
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
                if (islogin)
                    JumpUtil.jump(getActivity(), PersonDataActivity.class);
                else
                    ZToastUtils.showShort(getActivity(), R.string.please_login_first);
                break;
        }
        // Runs for every click, after the cases above, including clicks that returned early are
        // not reached here.
        super.onClick(view);
    }

    /**
     * 提交
     */
    private void commint() {
        // Without a network the request is never sent, so the dialog must be closed here instead
        // of in onResult.
        if (CommonUtils.isNetWorkConnected(getActivity())) {
            // Passes this fragment as the callback, so the server reply is delivered to onResult.
            OkHttpUtils.post("http://admin.example/ExpertTec/YN_FindCar/SubmitForm", initFarmerBuild().build(), this);
        } else {
            ZToastUtils.showShort(getActivity(), R.string.net_error);
            dismissDialog();
        }
    }

    @Override
    public void onResume() {
        // Refreshed on every resume, so logging in on another screen takes effect when the user
        // returns. When logged in, the person data view is refreshed as well.
        islogin = ZPreferenceUtils.getPrefBoolean("islogin", false);
        if (islogin) {
            new PersonDataViewUtil(rootView).setdata();
        }
        super.onResume();
    }

    /**
     * 省市联动选择
     *
     * @param type 0代表起始地 1代表目的地
     */
    public void onAddress2Picker(final int type) {
        AddressPickTask task = new AddressPickTask(getActivity());
        task.setHideProvince(false);
        // The county column is hidden, leaving province and city to choose from, and only the
        // city's area name is written.
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ZToastUtils.showShort(getActivity(), "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                if (type == 0)
                    startareatv.setText(city.getAreaName());
                else endareatv.setText(city.getAreaName());

            }


        });
        task.execute("云南", "昆明", "盘龙区");

    }

    /**
     * 车种选择
     */
    public void onOptionPicker() {
        // The choices come from the car_type_list array resource, and the picked item's text
        // becomes the car type sent as carType.
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.car_type_list));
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


    /**
     * 日期选择
     *
     * @param type 0 代表开始时间选择 1代表结束时间选择
     */
    public void onYearMonthDayTimePicker(final int type) {
        DateTimePicker picker = new DateTimePicker(getActivity(), 3);
        picker.setDateRangeStart(2017, 1, 1);
        // Dates run from 1 January 2017 to 31 December of the year after the current one, and
        // times from 9:00 to 20:30.
        picker.setDateRangeEnd(Calendar.getInstance().get(Calendar.YEAR) + 1, 12, 31);
        picker.setTimeRangeStart(9, 0);
        picker.setTimeRangeEnd(20, 30);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                if (type == 0) {
                    // The parts are joined as given; for example "2018", "3", "5", "9", "30"
                    // becomes "2018-3-5 9:30".
                    starttimetv.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                } else
                    endtimetv.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            }
        });
        picker.show();
    }

    /**
     * 地址三级联动，选取县区编码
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
                // Only the county's id is kept, and it is stored in areacode.
                areacode = county.getAreaId();
            }
        });
        task.execute("云南", "昆明", "盘龙区");

    }

    @Override
    public void onResult(String result) {
        LogUtils.i("sss", "publish market--------->" + result);
        // Closes the dialog before any check so that it disappears whatever the outcome.
        dismissDialog();
        if (!TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            LoginResultInfor loginResultInfor = null;
            try {
                // A reply that is not valid JSON for LoginResultInfor leaves the object null,
                // which leads to the failure toast below.
                loginResultInfor = gson.fromJson(result, new TypeToken<LoginResultInfor>() {
                }.getType());
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            // A new post is answered 新增成功 and an edit 编辑成功: both contain the success text.
            if (loginResultInfor != null && loginResultInfor.getMessage() != null
                    && loginResultInfor.getMessage().contains(getString(R.string.success))) {
                // A successful edit returns RESULT_OK and closes the hosting activity, while a
                // successful new post keeps the form open.
                if (isedit) {
                    ZToastUtils.showShort(getActivity(), getString(R.string.edit_success) + getString(R.string.wait_check));
                    getActivity().setResult(getActivity().RESULT_OK);
                    getActivity().finish();
                } else
                    ZToastUtils.showShort(getActivity(), getString(R.string.publish_success) + getString(R.string.wait_check));
            } else {
                if (isedit)
                    ZToastUtils.showShort(getActivity(), R.string.edit_fail);
                else
                    ZToastUtils.showShort(getActivity(), R.string.publish_fail);
            }
        } else
            ZToastUtils.showShort(getActivity(), R.string.request_error);
        // Called after the handling above, for empty and non-empty replies alike.
        super.onResult(result);
    }

    @Override
    public void onDestroy() {
        // Removes the cache folder of downloaded edit-mode images before the fragment is
        // destroyed.
        Bimp.deleteFile(cachFile);
        super.onDestroy();
    }
}
