/*
 * Lets the user pick an area and hands it back to the caller as an Area in the result extra
 * "area". When launched with intent_title "price" it lists provinces from province.json and hides
 * the hot-place and location sections; otherwise it lists every city and county from yunnan.json
 * plus a grid of hot places. initView reads the launch extras and stored location, loads the city
 * code map, then calls initdata, which builds areaList, sorts it by pinyin and gives it to the
 * list adapter. Tapping a list row, a hot place or the located area sets the result and finishes;
 * the relocate button registers a location receiver once, and onDestroy unregisters it.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.app.MyApplication;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.Area;
import com.gallavik.yn.app.ui.adapter.AreaAdapter;
import com.gallavik.yn.app.ui.adapter.ChooseTypeAdapter;
import com.gallavik.yn.app.util.CharacterParser;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.widget.MySidebar;
import com.zyl.widget.scrowview.CustomGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AreaChooseActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.tv_location_area)
    TextView locationareatv;
    @BindView(R.id.tv_loc_area)
    TextView locareatv;
    @BindView(R.id.tv_location_hand)
    TextView relocationtv;
    @BindView(R.id.gridview_hot_place)
    CustomGridView hotplcaeGridView;
    @BindView(R.id.layout_hot_place)
    LinearLayout hotplacelayout;
    @BindView(R.id.layout_location)
    RelativeLayout locationlayout;
    private MySidebar mySidebar;  //主界面右侧字母列表View
    private ListView mlistview;
    private TextView nowareatext;

    private List<Area> areaList = new ArrayList<Area>();
    private List<String> list = new ArrayList<String>();
    private List<String> hotplacelist=new ArrayList<String>();
    private List<String> hotplacecodelist=new ArrayList<String>();
    private ChooseTypeAdapter chooseTypeAdapter;

    private JSONObject jsonObject = new JSONObject();

    private CharacterParser characterParser;

    /**
     * Set once the location receiver is registered; it guards both the one-time registration in
     * onClick and the unregister in onDestroy.
     */
    private boolean isregister;
    /**
     * Holds the intent_title extra; the value "price" switches the screen to province mode here in
     * the header text and in initdata.
     */
    private String type;
    private BroadcastReceiver broadcastReceiver;

    /**
     * 所有城市集合，key为区域名称，value为区域编码
     */
    private Map<String,String > cityMap=new HashMap<>();
    private Map<String,String > allcityMap=new HashMap<>();


    @Override
    protected void initView() {

        application.addActivity(this);
        initTopbar(this, getString(R.string.area_choose));
        mlistview = (ListView) findViewById(R.id.listview_area);
        mlistview.setOnItemClickListener(this);


        mySidebar = (MySidebar) findViewById(R.id.sidebar);
        mySidebar.setListView(mlistview);

        // Names and codes are parallel lists: the name at position i pairs with the code at i, so
        // the two string arrays must be equal in length for onItemClick to read both.
        hotplacelist= Arrays.asList(getResources().getStringArray(R.array.hot_place_list));
        hotplacecodelist= Arrays.asList(getResources().getStringArray(R.array.hot_place_code_list));

        nowareatext = (TextView) findViewById(R.id.tv_nowarea);
        nowareatext.setText(getIntent().getStringExtra("area"));
        // Shows the last located district, or nothing if none is stored yet; tapping it returns
        // that district through onClick.
        locareatv.setText(ZPreferenceUtils.getPrefString("location_district", ""));
        type=getIntent().getStringExtra("intent_title");
        // Province mode shows the stored province; any other or missing title shows the stored
        // city, each falling back to a default string.
        if(!TextUtils.isEmpty(type)&&type.equals("price")){
            locationareatv.setText(ZPreferenceUtils.getPrefString("location_province",getString(R.string.def_province)));
        }else{
            locationareatv.setText(ZPreferenceUtils.getPrefString("location_city",getString(R.string.def_area)));
        }

        // Must be set before initdata runs, since every Area's pinyin and header come from it.
        characterParser = CharacterParser.getInstance();

        locationareatv.setOnClickListener(this);

        //热点区域初始化
        chooseTypeAdapter=new ChooseTypeAdapter(this,hotplacelist);
        hotplcaeGridView.setAdapter(chooseTypeAdapter);


        /**
         * 所有城市--因为需要解析所在城市以转换对应的区域编码
         */
        try{
            // cityMap backs the code lookup in onClick; if the asset cannot be read or parsed the
            // exception is swallowed and cityMap keeps its earlier empty contents, so lookups then
            // reach the default code.
            String text = ConvertUtils.toString(getAssets().open("city2.json"));
            cityMap = new Gson().fromJson(text, cityMap.getClass());
        }catch (Exception e){

        }


        initdata();
    }

    /**
     * 初始化数据
     */
    private void initdata() {
        // Cleared first so that calling initdata again rebuilds the list instead of appending
        // duplicates.
        areaList.clear();
        if(!TextUtils.isEmpty(type)&&type.equals("price")){
            hotplacelayout.setVisibility(View.GONE);
            locationlayout.setVisibility(View.GONE);
            try {
                String text = ConvertUtils.toString(getAssets().open("province.json"));
                Map<String,String> provinceMap =new HashMap<>();
                // provinceMap exists only to supply a map class for Gson; the parsed map is
                // iterated as name to code.
                Map<String,String> provinceMap1 = new Gson().fromJson(text, provinceMap.getClass());
                for (Map.Entry<String,String> parententry : provinceMap1.entrySet()) {
                    Area area=new Area();
                    // Only the first two characters of the code are kept, e.g. "123456" becomes
                    // "12"; a code shorter than two characters throws
                    // StringIndexOutOfBoundsException, which the IOException catch does not
                    // handle.
                    area.setAreacode(parententry.getValue().substring(0,2));
                    area.setName(parententry.getKey());
                    area.setPinyin(characterParser.getSelling(parententry.getKey()));
                    // The header is the first letter of the pinyin in upper case, e.g. pinyin
                    // "abc" gives "A".
                    area.setHeader(characterParser.getSelling(parententry.getKey()).substring(0, 1).toUpperCase());
                    areaList.add(area);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }else{

            try{
                ArrayList<Province> data = new ArrayList<>();
                String text = ConvertUtils.toString(getAssets().open("yunnan.json"));
                data.addAll(JSON.parseArray(text, Province.class));
                for (Province province : data) {
                    List<City> cityList = province.getCities();
                    for (City city : cityList) {
                        Area area=new Area();
                        area.setAreacode(city.getAreaId());
                        area.setName(city.getAreaName());
                        area.setPinyin(characterParser.getSelling(city.getAreaName()));
                        area.setHeader(characterParser.getSelling(city.getAreaName()).substring(0, 1).toUpperCase());
                        // Counties are added before their parent city and both land in the same
                        // flat list; that order does not matter because the list is sorted
                        // afterwards.
                        for (County county : city.getCounties()) {
                            Area carea=new Area();
                            carea.setAreacode(county.getAreaId());
                            carea.setName(county.getAreaName());
                            carea.setPinyin(characterParser.getSelling(county.getAreaName()));
                            carea.setHeader(characterParser.getSelling(county.getAreaName()).substring(0, 1).toUpperCase());
                            areaList.add(carea);
                        }
                        areaList.add(area);

                    }
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }

        // String.compareTo compares character by character, e.g. "an" sorts before "ba", which
        // sorts before "bb".
        Collections.sort(areaList, new Comparator<Area>() {
            @Override
            public int compare(Area lhs, Area rhs) {
                return lhs.getPinyin().compareTo(rhs.getPinyin());
            }
        });

        // The adapter gets this same sorted list, which is what lets onItemClick map a row
        // position straight back to areaList.
        mlistview.setAdapter(new AreaAdapter(this,0,areaList));
    }


    @Override
    protected void initEvent() {
        // The hot-place grid and the area list share this activity as their click listener;
        // onItemClick tells them apart by view id.
        hotplcaeGridView.setOnItemClickListener(this);
        relocationtv.setOnClickListener(this);
        locareatv.setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_area_choose;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Each case puts the Area on the launching intent itself, since putExtra returns that same
        // Intent, and passes it to setResult before finishing.
        switch (adapterView.getId()){
            case R.id.gridview_hot_place:

                Area area=new Area();
                area.setAreacode(hotplacecodelist.get(position));
                area.setName(hotplacelist.get(position));

                setResult(RESULT_OK, getIntent().putExtra("area", area));
                finish();
                break;
            case R.id.listview_area:
                setResult(RESULT_OK, getIntent().putExtra("area", areaList.get(position)));
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {

        // Caches the area list as JSON under location_all_city only when launched without
        // intent_title and nothing is cached yet, so the province list is never cached and later
        // visits do not rewrite it.
        if(TextUtils.isEmpty(getIntent().getStringExtra("intent_title")) && TextUtils.isEmpty(ZPreferenceUtils.getPrefString("location_all_city",""))){
            ZPreferenceUtils.setPrefString("location_all_city",new Gson().toJson(areaList));
        }

        super.onPause();
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.tv_location_hand){
            // 只注册一次定位广播，避免重复注册导致泄漏
            if(!isregister){
                registerBroadCastReceiver();
                isregister=true;
            }
            relocationtv.setText(R.string.is_locationing);
            // The location is not returned here; it arrives as the request_loaction broadcast
            // handled by the receiver, which also resets the label set just above.
            MyApplication.getInstance().startLocation();
        }else if(view.getId()==R.id.tv_loc_area){
            String area=locareatv.getText().toString();
            Area areas=new Area();
            areas.setName(area);
            String areacode;
            try {
                // Names containing either configured suffix string use the full code from cityMap;
                // other names keep only its first four characters, e.g. "123456" becomes "1234". A
                // name missing from cityMap gives a null code in the first branch, while the
                // second branch throws and lands in the catch.
                if(area.contains(getString(R.string.xian))||area.contains(getString(R.string.city_area))){
                    areacode=cityMap.get(area);
                }else{
                    areacode=cityMap.get(area).substring(0,4);
                }
            }catch (Exception e){
                areacode="530100";//解析不到时使用默认区域编码
                e.printStackTrace();
            }
            areas.setAreacode(areacode);
            setResult(RESULT_OK, getIntent().putExtra("area", areas));
            finish();
        }
    }

    private void registerBroadCastReceiver() {
        broadcastReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs on the main thread, since the receiver is registered without a handler, so
                // it may update views directly.
                String address=intent.getStringExtra("area");
                Log.i("oooo", "onReceive: address----------->"+address);
                if(TextUtils.isEmpty(address)){
                    // An empty address shows the generic area text instead, and that displayed
                    // text, whichever it is, is what gets stored as now_area.
                    locareatv.setText(getString(R.string.area));
                }else{
                    locareatv.setText(address);
                }
                ZPreferenceUtils.setPrefString("now_area", locareatv.getText().toString());
                relocationtv.setText(R.string.relocation);
            }
        };
        IntentFilter intentToReceiveFilter = new IntentFilter();
        intentToReceiveFilter.addAction("request_loaction");
        registerReceiver(broadcastReceiver, intentToReceiveFilter);
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, hence the flag check.
        if(isregister){
            unregisterReceiver(broadcastReceiver);
            isregister=false;
        }
        // Pairs with addActivity in initView.
        application.removeActivity(this);
        super.onDestroy();
    }
}
