/*
 * Screen for posting a supply or demand item: the user fills text fields, picks a market type from
 * a two-option list, picks a product kind and an area from two-column linked pickers, adds up to
 * three photos, then taps publish. initView loads parent maps (name to code) and child JSON
 * objects from Datautil, and the linked picker uses them to turn a first-column name into a code
 * and then into second-column names. Selected photo paths come back from the image selector into
 * the static Bimp.drr and Bimp.bmp lists, which also feed the grid adapter, and are copied into
 * fileList. Publishing validates the fields in order, builds a multipart form and posts it, and
 * onResult or onError then closes the progress dialog.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.ui.adapter.WriteImageGridListAdapter;
import com.gallavik.yn.app.util.Bimp;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.Datautil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

public class PublishMarketActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {
    /**
     * Operation codes passed to onLinkagePicker to choose which data maps to read and which text
     * view receives the pick.
     */
    private static final int MARKET_TYPE_OPREATE = 0x20;
    private static final int PRODUCT_TYPE_OPREATE = 0x30;
    private static final int AREA_OPREATE = 0x40;
    /**
     * Request code given to the image selector and matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 17;
    @BindView(R.id.tv_title)
    TextView titletv;
    @BindView(R.id.tv_market_type)
    TextView markettypetv;
    @BindView(R.id.tv_product_type)
    TextView producttypetv;
    @BindView(R.id.tv_your_area)
    TextView areatv;
    @BindView(R.id.et_title)
    EditText titleet;
    @BindView(R.id.et_contact_phone)
    EditText contractPhoneet;
    @BindView(R.id.et_contactperson)
    EditText contractPersonet;
    @BindView(R.id.et_product_num)
    EditText productNumet;
    @BindView(R.id.et_product_detail)
    EditText productDetailet;
    @BindView(R.id.gridview_photo_list)
    CustomGridView photoGridView;
    /**
     * Parent maps go from a first-column display name to the code used as a key into areaJson or
     * kindJson; child maps hold the current second column and are replaced each time
     * provideSecondData runs.
     */
    private Map<String, String> areaParentMap = new HashMap<>();
    private Map<String, String> kindParentMap = new HashMap<>();
    private Map<String, String> areaChildMap = new HashMap<>();
    private Map<String, String> kindChildMap = new HashMap<>();
    /**
     * Shared by the picker callbacks: provideSecondData indexes into the parentList that
     * provideFirstData left behind.
     */
    private List<String> parentList = new ArrayList<>();
    private List<String> childList = new ArrayList<>();
    private Handler handler = new Handler();
    MultipartBody.Builder requestbody = new MultipartBody.Builder()
            .setType(MultipartBody.FORM);
    private WriteImageGridListAdapter photoGridAdapter;
    private JSONObject areaJson;
    private JSONObject kindJson;
    /**
     * Files sent as the pic[i] parts; rebuilt from Bimp.drr each time the image selector returns.
     */
    private List<File> fileList = new ArrayList<>();
    MediaType MEDIA_TYPE_MARKDOWN
            = MediaType.parse("text/x-markdown; charset=utf-8");

    @Override
    protected void initView() {
        titletv.setText(R.string.market_publish);
        // The adapter reads the static Bimp.bmp list, so onActivityResult refills that same list
        // and calls notifyDataSetChanged instead of creating a new adapter.
        photoGridAdapter = new WriteImageGridListAdapter(PublishMarketActivity.this, Bimp.bmp);
        photoGridView.setAdapter(photoGridAdapter);
        // Both parent maps are parsed as HashMap, the class of the initial field, so the picker's
        // first column follows hash order rather than the order in the source JSON.
        areaParentMap = new Gson().fromJson(Datautil.getParentArea(), areaParentMap.getClass());
        kindParentMap = new Gson().fromJson(Datautil.getParentKind(), areaParentMap.getClass());
        // If either child JSON fails to parse, the exception is only printed and that JSONObject
        // field keeps its previous value, which is null on first load.
        try {
            areaJson = new JSONObject(Datautil.childArea());
            kindJson = new JSONObject(Datautil.getChildKind());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {
        photoGridView.setOnItemClickListener(this);
        // The activity is the click listener for every control here; onClick dispatches on the
        // view id and then hands the click to the base class.
        ButterKnife.findById(this, R.id.left_layout).setOnClickListener(this);
        ButterKnife.findById(this, R.id.btn_publish).setOnClickListener(this);
        producttypetv.setOnClickListener(this);
        markettypetv.setOnClickListener(this);
        areatv.setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_publish_market;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                finish();
                break;
            // Checks run top to bottom and stop at the first failure with a single toast, so each
            // tap reports only one problem.
            case R.id.btn_publish:
                if (TextUtils.isEmpty(titleet.getText())) {
                    ZToastUtils.showShort(this, R.string.title_isnot_null);
                    return;
                }
                // The picker text views start out showing the click_choose text, so equality with
                // it means nothing was picked yet; after a pick the text becomes two names joined
                // by a tab and the check passes.
                if (producttypetv.getText().equals(getString(R.string.click_choose))) {
                    ZToastUtils.showShort(this, R.string.title_isnot_null);
                    return;
                }
                if (TextUtils.isEmpty(productNumet.getText())) {
                    ZToastUtils.showShort(this, R.string.product_num_isnot_null);
                    return;
                }
                if (TextUtils.isEmpty(productDetailet.getText())) {
                    ZToastUtils.showShort(this, R.string.product_detail_isnot_null);
                    return;
                }
                if (TextUtils.isEmpty(contractPersonet.getText())) {
                    ZToastUtils.showShort(this, R.string.contractPerson_isnot_null);
                    return;
                }
                if (TextUtils.isEmpty(contractPhoneet.getText())) {
                    ZToastUtils.showShort(this, R.string.contractphone_isnot_null);
                    return;
                }
                // The phone text is also run through CommonUtils.isMobileNO; the emptiness check
                // comes first, so an empty field gets its own message.
                if (!CommonUtils.isMobileNO(contractPhoneet.getText().toString())) {
                    ZToastUtils.showShort(this, R.string.please_write_right_phone);
                    return;
                }
                if (areatv.getText().equals(getString(R.string.click_choose))) {
                    ZToastUtils.showShort(this, R.string.please_choose_area);
                    return;
                }
                // The progress dialog opened here is closed in onResult or onError.
                showDialog();
                requestbody.addFormDataPart("uid", "");
                requestbody.addFormDataPart("goods", "供求商品");
                requestbody.addFormDataPart("address", "");
                requestbody.addFormDataPart("phone1", "");
                requestbody.addFormDataPart("person", "");
                requestbody.addFormDataPart("o2o", "");
                requestbody.addFormDataPart("lat", "114.31417");
                requestbody.addFormDataPart("log", "35.706663");
                requestbody.addFormDataPart("num", "");
                requestbody.addFormDataPart("miaoshu", "");
                requestbody.addFormDataPart("state", "");
                requestbody.addFormDataPart("title", "");
                requestbody.addFormDataPart("sheng", "530000");
                requestbody.addFormDataPart("shi", "");
                requestbody.addFormDataPart("qu", "");
                requestbody.addFormDataPart("type_1", "");
                requestbody.addFormDataPart("type_2", "");
                // Each photo file becomes a part named pic[0], pic[1] and so on, carrying the
                // file's own name; with an empty fileList no picture parts are added.
                if (fileList.size() > 0) {
                    for (int i = 0; i < fileList.size(); i++) {
                        requestbody.addFormDataPart("pic[" + i + "]", fileList.get(i).getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, fileList.get(i)));
                    }
                }
                OkHttpUtils.post("http://api.example/ExpertTec/YN_SellGoods/SubmitForm", requestbody.build(), this);
                break;
            case R.id.tv_product_type:
                onLinkagePicker(PRODUCT_TYPE_OPREATE);
                break;
            case R.id.tv_market_type:
                onOptionPicker(v);
                break;
            case R.id.tv_your_area:
                onLinkagePicker(AREA_OPREATE);
                break;
            default:
                break;
        }
        // Reached for every id, including after finish() and after the publish request; a failed
        // check returns early and skips it.
        super.onClick(v);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the last grid cell opens the selector; with getCount() of 3, only position 2
        // matches, because 2 + 1 == 3.
        if (position + 1 == photoGridAdapter.getCount()) {
            picture();
        }
    }

    public void picture() {
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.showCamera(true);
        // Limits the pick to three images in multi mode; origin preselects the paths already in
        // Bimp.drr, so reopening the selector keeps earlier picks.
        selector.count(3);
        selector.multi();
        selector.origin(Bimp.drr);
        selector.start(PublishMarketActivity.this, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE:
                // Only an OK result replaces Bimp.drr and reloads thumbnails; a path whose image
                // fails to load is skipped, so Bimp.bmp can end up shorter than Bimp.drr.
                if (resultCode == RESULT_OK) {
                    //获取返回的图片列表
                    Bimp.drr = data.getStringArrayListExtra("select_result");
                    Bimp.bmp.clear();
                    for (String path : Bimp.drr) {
                        try {
                            Bimp.bmp.add(Bimp.revitionImageSize(path));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    photoGridAdapter.notifyDataSetChanged();
                }
                // fileList is rebuilt from Bimp.drr for any result of this request, including a
                // cancel, in which case it reflects the earlier selection.
                fileList.clear();
                for (int i = 0; i < Bimp.drr.size(); i++) {
                    File file = new File(Bimp.drr.get(i));
                    fileList.add(file);
                }
                break;
        }
    }

    public void onLinkagePicker(final int opreateType) {
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {

            @Override
            public boolean isOnlyTwo() {
                return true;
            }

            @Override
            public List<String> provideFirstData() {
                switch (opreateType) {
                    case PRODUCT_TYPE_OPREATE:
                        parentList = getList(kindParentMap);
                        break;
                    case AREA_OPREATE:
                        parentList = getList(areaParentMap);
                        break;
                }
                return parentList;
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                switch (opreateType) {
                    case PRODUCT_TYPE_OPREATE:
                        try {
                            // Turns the chosen first-column name into its code, reads that code's
                            // entry in kindJson as a JSON string, and parses it into a
                            // name-to-code map whose keys form the second column. Example: the
                            // name at firstIndex maps to code c, and kindJson.getString(c) yields
                            // the child object.
                            String kindcode = kindParentMap.get(parentList.get(firstIndex));
                            kindChildMap = new Gson().fromJson(kindJson.getString(kindcode), kindChildMap.getClass());
                            childList = getList(kindChildMap);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case AREA_OPREATE:
                        try {
                            String areacode = areaParentMap.get(parentList.get(firstIndex));
                            areaChildMap = new Gson().fromJson(areaJson.getString(areacode), areaChildMap.getClass());
                            childList = getList(areaChildMap);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                return childList;
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }
        };
        LinkagePicker picker = new LinkagePicker(this, provider);
        picker.setCycleDisable(true);
        // Asks the picker to open on first-column index 0 and second-column index 8.
        picker.setSelectedIndex(0, 8);
        picker.setColumnWeight(1.0, 1.0);
        picker.setOnLinkageListener(new LinkagePicker.OnLinkageListener() {
            @Override
            public void onPicked(String first, String second, String third) {
                switch (opreateType) {
                    case PRODUCT_TYPE_OPREATE:
                        // The two names are joined by a tab; the resulting text no longer equals
                        // click_choose, which is what the publish checks test.
                        producttypetv.setText(new StringBuilder().append(first).append("\t").append(second));
                        break;
                    case AREA_OPREATE:
                        areatv.setText(new StringBuilder().append(first).append("\t").append(second));
                        break;
                }
            }
        });
        picker.show();
    }

    public void onOptionPicker(View view) {
        // Two fixed options; the picked string itself becomes the text of markettypetv.
        OptionPicker picker = new OptionPicker(this, new String[]{
                "供", "求"
        });
        picker.setCycleDisable(true);
        picker.setLineVisible(false);
        picker.setShadowVisible(true);
        picker.setTextSize(18);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                markettypetv.setText(item);
            }
        });
        picker.show();
    }

    /**
     * Collects the map's keys in its iteration order; an empty map gives an empty list.
     */
    public List<String> getList(Map<String, String> map) {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            list.add(entry.getKey());
        }
        return list;
    }

    @Override
    public void onResult(String result) {
        dismissDialog();
        // A toast appears only when the reply text contains success; any other reply just closes
        // the dialog before the base class handles it.
        if (!TextUtils.isEmpty(result) && result.contains("success")) {
            ZToastUtils.showShort(this, getString(R.string.commint_success_notice));
        }
        super.onResult(result);
    }

    @Override
    public void onError(String error) {
        dismissDialog();
        LogUtils.i("sss", "erroe--------------->" + error);
        super.onError(error);
    }
}
