/*
 * Entry screen for browsing companies by area or by product type. Taps on the city field, product
 * field, search box, location row and back area all go to onClick. The city field opens an address
 * picker built from the yunnan.json asset, and a product pick opens CompanyListActivity with a
 * product filter. A city pick does the same with an area-code prefix. The location row starts
 * AreaChooseActivity for a result and saves the chosen name under the "now_area" preference.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.util.LogUtils;

import com.alibaba.fastjson.JSON;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.Area;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductEnterActivity extends BaseTitleActivity {

    /**
     * Request code that identifies the AreaChooseActivity result in onActivityResult.
     */
    private static final int REQUEST_CODE = 0X11;

    @BindView(R.id.tv_area_city)
    TextView citytv;
    @BindView(R.id.tv_location)
    TextView locationtv;
    @BindView(R.id.tv_product_type)
    TextView producttv;
    @BindView(R.id.et_search)
    EditText searchet;

    private List<String> citylist = new ArrayList<>();
    private List<String> addresslist = new ArrayList<>();
    private List<String> producttypelist = new ArrayList<>();
    private List<String> processlist = new ArrayList<>();
    private Area area;

    @Override
    protected void initView() {
        initsp();
    }

    private void initsp() {
        // TYPE_NULL keeps the soft keyboard from opening, so a tap on the search box only starts
        // the search screen.
        searchet.setInputType(InputType.TYPE_NULL);
        // Shows the last saved area, or the default area string if none has been stored under
        // "now_area".
        locationtv.setText(ZPreferenceUtils.getPrefString("now_area",getString(R.string.area)));

        // Arrays.asList returns a fixed-size list, so adding to or removing from these lists
        // throws.
        producttypelist = Arrays.asList(getResources().getStringArray(R.array.enter_product_type_list));
        processlist = Arrays.asList(getResources().getStringArray(R.array.process_type_list));

    }


    @Override
    protected void initEvent() {
        // onClick below receives each of these taps.
        citytv.setOnClickListener(this);
        producttv.setOnClickListener(this);
        searchet.setOnClickListener(this);
        ButterKnife.findById(this, R.id.layout_location).setOnClickListener(this);
        ButterKnife.findById(this, R.id.left_layout).setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_product_enter;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.et_search:
                JumpUtil.jump(this, CommonSearchActivity.class, getString(R.string.ag_capital_enter_product));
                break;
            case R.id.layout_location:
                startActivityForResult(new Intent(this, AreaChooseActivity.class)
                        .putExtra("area",locationtv.getText()), REQUEST_CODE);
                break;
            case R.id.tv_area_city:
                onAddress2Picker();
                break;
            case R.id.tv_product_type:
                onOptionPicker(0);
                break;
            default:
                break;
        }
        // The superclass handler runs after every case, including after finish() for the back
        // area.
        super.onClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply is handled, and the returned Intent is used without a null check.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    area = (Area) data.getSerializableExtra("area");
                    locationtv.setText(area.getName());
                    // Saving the shown name means initsp displays it the next time this screen
                    // opens.
                    ZPreferenceUtils.setPrefString("now_area",locationtv.getText().toString());
                    break;
            }
        }
    }

    public void onAddress2Picker() {
        try {
            ArrayList<Province> data = new ArrayList<>();
            String json = ConvertUtils.toString(getAssets().open("yunnan.json"));
            // Any failure while reading or parsing, or an empty province list at get(0), ends in
            // the catch block, which shows the stack trace as a toast.
            data.addAll(JSON.parseArray(json, Province.class));

            // prepend an "all" entry to every city of the first province
            for (City city: data.get(0).getCities()){
                County county = new County();
                county.setAreaName(getString(R.string.all));
                // Inserting at index 0 puts the "all" entry first in each city's county list. The
                // assets are parsed again on every call, so the entries do not pile up.
                city.getCounties().add(0,county);
            }

            AddressPicker picker = new AddressPicker(this, data);
            picker.setHideProvince(true);
            // Preselects the province, city and county by name.
            picker.setSelectedItem("云南", "昆明", "盘龙");
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    citytv.setText(city.getAreaName()+"-"+county.getAreaName());
                    String data ;
                    // The added "all" county has no area id set, so the code prefix comes from the
                    // city instead. A city id of 530100 gives "5301", while a county id of 530102
                    // gives "530102". Both cases expect ids at least that long.
                    if (county.getAreaName().equals(getString(R.string.all))){
                        data = city.getAreaId().substring(0,4);
                    }else {
                        data = county.getAreaId().substring(0,6);
                    }

                    startActivity(new Intent(ProductEnterActivity.this, CompanyListActivity.class)
                            .putExtra("intent_child_type","area")
                            .putExtra("intent_data",data)
                            .putExtra("intent_title",getString(R.string.ag_capital_enter_product)));
                }
            });
            picker.show();
        } catch (Exception e) {
            ZToastUtils.showShort(this, LogUtils.toStackTraceString(e));
        }
    }


    public void onOptionPicker(int type) {
        // type 0 uses the product list and any other value uses the process list.
        List<String> datacurrent = type == 0 ? producttypelist : processlist;
        OptionPicker picker = new OptionPicker(this, datacurrent);
        picker.setCycleDisable(true);
        picker.setLineVisible(false);
        picker.setShadowVisible(true);
        picker.setTextSize(15);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Only a type-0 pick fills the product field and opens the company list; a pick
                // from the process list does nothing.
                if (type == 0){
                    producttv.setText(item);

                    startActivity(new Intent(ProductEnterActivity.this, CompanyListActivity.class)
                            .putExtra("intent_child_type","product")
                            .putExtra("intent_data",item)
                            .putExtra("intent_title",getString(R.string.ag_capital_enter_product)));
                }

            }
        });
        picker.show();
    }



}
