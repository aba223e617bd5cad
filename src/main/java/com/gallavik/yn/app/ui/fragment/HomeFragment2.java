/*
 * Drives the app's home screen. It resolves the user's area, then fetches weather, hot news and
 * advert data in a fixed chain and shows them as a weather icon, a scrolling notice line and an
 * image banner, beside a grid of entries that open other screens. The area comes from saved
 * preferences, a location broadcast or the area chooser result, and each of these paths ends in
 * getWeather. All requests share one callback, so currentopreate records the pending step and
 * onResult parses the reply for that step and starts the next (0 weather, 1 hot news, 2 adverts).
 * The loading dialog and the pull-to-refresh spinner are cleared when the advert step finishes or
 * on any error.
 */
package com.gallavik.yn.app.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.allenex.view.adapter.LoadMoreAction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.app.MyApplication;
import com.gallavik.yn.app.base.BaseFragment;
import com.gallavik.yn.app.model.bean.AdInfor;
import com.gallavik.yn.app.model.bean.Area;
import com.gallavik.yn.app.model.bean.HotNewsInfor;
import com.gallavik.yn.app.model.bean.NewsInfor;
import com.gallavik.yn.app.model.bean.SearchParam;
import com.gallavik.yn.app.model.bean.Weather;
import com.gallavik.yn.app.ui.activity.AgcapitalActivity;
import com.gallavik.yn.app.ui.activity.AgnewsActivity;
import com.gallavik.yn.app.ui.activity.AgriculturalTechnology;
import com.gallavik.yn.app.ui.activity.AreaChooseActivity;
import com.gallavik.yn.app.ui.activity.CommonSearchActivity;
import com.gallavik.yn.app.ui.activity.DiseaseActivity;
import com.gallavik.yn.app.ui.activity.FarmerServiceActivity;
import com.gallavik.yn.app.ui.activity.FindCarActivity;
import com.gallavik.yn.app.ui.activity.HighProductActivity3;
import com.gallavik.yn.app.ui.activity.LeisureAgricultureActivity;
import com.gallavik.yn.app.ui.activity.LookForObjectActivity;
import com.gallavik.yn.app.ui.activity.MarketActivity;
import com.gallavik.yn.app.ui.activity.NewsListActivity;
import com.gallavik.yn.app.ui.activity.NewsitemDetaiActivity;
import com.gallavik.yn.app.ui.activity.PriceActivity;
import com.gallavik.yn.app.ui.activity.RuralEmploymentActivity;
import com.gallavik.yn.app.ui.activity.VillageOfficerPublishActivity;
import com.gallavik.yn.app.ui.activity.VillageOfficerPublishGoodDetailActivity;
import com.gallavik.yn.app.ui.activity.WeatherDetailActivity;
import com.gallavik.yn.app.ui.activity.WebViewUrlActivity;
import com.gallavik.yn.app.ui.adapter.NewsAdapter;
import com.gallavik.yn.app.util.AreaUtil;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.DensityUtil;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.TimeUtil;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.DividerItemDecoration;
import com.gallavik.yn.app.widget.LoadingDialog;
import com.gallavik.yn.app.widget.ZSwipeRefreshLayout;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.zyl.widget.banner.CBPageAdapter;
import com.zyl.widget.banner.CBViewHolderCreator;
import com.zyl.widget.banner.ConvenientBanner;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//首页
public class HomeFragment2 extends BaseFragment implements LoadMoreAction, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Fields marked with BindView are assigned by the view binder in this package, which is why
     * they are package-private rather than private.
     */
    @BindView(R.id.scrollView_home)//滚动view
            ScrollView homesrcroview;
    @BindView(R.id.swipeview_home)//下拉刷新view
            ZSwipeRefreshLayout homerefresh;
    @BindView(R.id.recycler_view_home)//资讯列表
            RecyclerView homerecyclerview;
    @BindView(R.id.layout_title)//标题
            RelativeLayout titlelayout;
    @BindView(R.id.vttv_notice)//公告
            VerticalTextview noticetv;
    @BindView(R.id.img_weather)//天气
            ImageView weatherimg;
    @BindView(R.id.layout_highland_product)//高原特产企业
            LinearLayout highpLayout;
    @BindView(R.id.layout_iwant_buy)//我要买布局
            LinearLayout buylayout;

    /**
     * Measured width of the buy label in dp, set after layout and used to centre the buy and sell
     * entries.
     */
    private int imgwidth;
    @BindView(R.id.layout_iwant_sells)//我要卖布局
            LinearLayout selllayout;
    @BindView(R.id.tv_home_weather)
    TextView weathertv;
    @BindView(R.id.tv_location)
    TextView locationtv;
    @BindView(R.id.tv_iwant_buy)
    TextView wantbuytv;
    @BindView(R.id.et_search)
    EditText searchet;
    @BindView(R.id.view_status_bar)
    View startusbarView;
    @BindView(R.id.layout_market_des)//财务数据布局
            LinearLayout marketReslayout;


    /**
     * Screen width in dp, read in initdata and combined with the market panel width to size the
     * buy and sell entries.
     */
    private int screenwidth;

    private NewsAdapter newsAdapter;
    private static final String TAG = HomeFragment2.class.getSimpleName();
    /**
     * Holds three fixed entries until the hot news reply clears it and refills it with titles,
     * which are then handed to the notice view.
     */
    private ArrayList<String> noticelist = new ArrayList<>();
    private List<String> newslist = new ArrayList<>();
    //标题颜色
    private int titlecolor;
    /**
     * Red, green and blue parts of the title colour, split out in initdata.
     */
    private int titlecolor_r;
    private int titlecolor_g;
    private int titlecolor_b;
    private int banerheight;
    private LoadingDialog loadingDialog;
    /**
     * Last area returned by the area chooser.
     */
    private Area city;
    /**
     * Width in dp of the market panel, measured after the first layout pass.
     */
    private int marketReswidth;
    private View footerView;
    //当前请求
    private int currentopreate = -1;
    /**
     * Request code for the area chooser; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_CODE = 17;
    private BroadcastReceiver broadcastReceiver;
    /**
     * True while broadcastReceiver is registered, so onDestroy unregisters only a receiver that
     * startLocation actually registered.
     */
    private boolean isregister = false;
    int i = 8;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home3;
    }

    @Override
    protected void init() {
        // Views, the loading dialog and the listeners are set up before locating starts, because
        // getlocation shows that dialog and startLocation may write to locationtv at once.
        initdata();
        initevent();
        //获取位置
        LogUtils.i("sss", "----------------getlocation---------------------------");
        getlocation();
    }

    /**
     * 获取天气
     */
    private void getWeather() {
        // isnetconnected comes from the base class. When offline, onError runs directly so the
        // dialog and refresh spinner still close and the chain stops.
        if (isnetconnected) {
            try {
                // Set before sending so that onResult treats the reply as weather data.
                currentopreate = 0;
                // The displayed area name is URL-encoded as UTF-8 because it becomes the location
                // query parameter.
                String city = URLEncoder.encode(locationtv.getText().toString(), "utf-8");
                OkHttpUtils.get(String.format("http://api.map.baidu.com/telematics/v3/weather?location=%s&output=json&ak=YOUR_BAIDU_AK", city), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ZToastUtils.showShort(getActivity(), R.string.net_error);
            onError(getString(R.string.net_error));
        }
    }

    /**
     * 获取位置
     */
    private void getlocation() {
        // The dialog shown here is dismissed when the advert step completes or when onError runs.
        loadingDialog.show();
        startLocation();
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // A saved area skips locating: it is shown and weather is fetched at once. With none
        // saved, the receiver is registered before the application starts locating, so the
        // broadcast that carries the result is not missed.
        if (TextUtils.isEmpty(ZPreferenceUtils.getPrefString("now_area", ""))) {
            //注册广播
            registerBroadCastReceiver();
            isregister = true;
            MyApplication.getInstance().startLocation();
        } else {
            LogUtils.i("sss", "locationed  getWeather-------------------------");
            locationtv.setText(ZPreferenceUtils.getPrefString("now_area", ""));
            getWeather();
        }

    }


    private void initevent() {
        // Clicks on the entry grid, search box, buy and sell panels, more link and location row
        // all go to onClick; entries not held as fields are looked up in rootView by ID.
        ButterKnife.findById(rootView, R.id.layout_highland_product).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_ag_capital_enter_product).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_leisure_agriculture).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_agriculture_technology).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_rural_employment).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_farmer_service).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_find_car_loan).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_ag_doctor).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_ag_price).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_policy_law).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_find_partener).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_village_official_push).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_weather).setOnClickListener(this);
        searchet.setOnClickListener(this);
        buylayout.setOnClickListener(this);
        selllayout.setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.tv_more).setOnClickListener(this);
        homerefresh.setOnRefreshListener(this);
        ButterKnife.findById(rootView, R.id.layout_location).setOnClickListener(this);
        noticetv.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes newsInforList, which the hot news reply fills in the same order
                // as the notice titles.
                HotNewsInfor hotNewsInfor = newsInforList.get(position);
                // Module type picks the target screen: a hot news item opens the news detail with
                // the whole item, and a village official item opens the goods detail with its ID.
                // Any other type does nothing.
                if (!TextUtils.isEmpty(hotNewsInfor.getModuletype()) && hotNewsInfor.getModuletype().equals(getString(R.string.ynkx))) {
                    startActivity(new Intent(getActivity(), NewsitemDetaiActivity.class).putExtra("intent_title", getString(R.string.hot_news)).putExtra("intent_data", (Serializable) newsInforList.get(position)));
                } else if (!TextUtils.isEmpty(hotNewsInfor.getModuletype()) && hotNewsInfor.getModuletype().equals(getString(R.string.village_official_push))) {
                    startActivity(new Intent(getActivity(), VillageOfficerPublishGoodDetailActivity.class).putExtra("intent_data", hotNewsInfor.getHotnewsid()).putExtra("intent_child_type", getString(R.string.village_official_push)));
                }

            }
        });
    }

    private void initdata() {
        // With no input type the box takes no typing; a tap reaches onClick, which opens the
        // search screen.
        searchet.setInputType(InputType.TYPE_NULL);
        //初始化进度框
        loadingDialog = new LoadingDialog(getActivity(), getString(R.string.is_loading));
        //获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Converted to dp so it can be combined with the dp widths measured below.
        screenwidth = DensityUtil.px2dip(getActivity(), dm.widthPixels);
        ViewTreeObserver vo = marketReslayout.getViewTreeObserver();
        // Widths are known only after layout, so sizing waits for a global layout pass; the outer
        // listener removes itself so it runs once.
        vo.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                marketReslayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                marketReswidth = DensityUtil.px2dip(getActivity(), marketReslayout.getWidth());
                LogUtils.i("mmm", "market res width--------------------->" + marketReswidth + "----" + screenwidth);
                ViewTreeObserver viewTreeObserver = highpLayout.getViewTreeObserver();
                // The nested listener computes the buy and sell sizes once the market width is
                // known.
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        wantbuytv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        imgwidth = DensityUtil.px2dip(getActivity(), wantbuytv.getWidth());
                        //设置购买宽度
                        RelativeLayout.LayoutParams buyparams = (RelativeLayout.LayoutParams) buylayout.getLayoutParams();
                        // Buy and sell panels split the width left beside the market panel.
                        // Example: a 360 dp screen and a 120 dp market panel give (360 - 120) / 2
                        // = 120 dp each, converted back to pixels.
                        buyparams.width = DensityUtil.dip2px(getActivity(), (screenwidth - marketReswidth) / 2);
                        buylayout.setLayoutParams(buyparams);
                        //居中
                        buylayout.setPadding(DensityUtil.dip2px(getActivity(), (screenwidth / 3 - imgwidth) / 2), 0, 0, 0);

                        RelativeLayout.LayoutParams selllayoutParams = (RelativeLayout.LayoutParams) selllayout.getLayoutParams();
                        selllayoutParams.width = DensityUtil.dip2px(getActivity(), (screenwidth - marketReswidth) / 2);
                        selllayout.setLayoutParams(selllayoutParams);
                        // The sell panel mirrors the buy panel, with the same padding on its right
                        // side. Example: a 360 dp screen and a 60 dp label give (360 / 3 - 60) / 2
                        // = 30 dp; integer division drops any half dp.
                        selllayout.setPadding(0, 0, DensityUtil.dip2px(getActivity(), (screenwidth / 3 - imgwidth) / 2), 0);

                        LogUtils.i("bb", highpLayout.getWidth() + "-----width dx");
                    }
                });
            }
        });

        // Fixed titles that the hot news reply clears and replaces.
        noticelist.add("云南省人民政府办公厅2017年部门预算编制的说明");
        noticelist.add("关于昆明仲裁委员会2017年部门预算编制的说明");
        noticelist.add("云南省公布高尔夫球场清理整治工作结果");
        titlecolor = getResources().getColor(R.color.title_color);
        // The weather text starts as the current time from TimeUtil.
        weathertv.setText(TimeUtil.getnowTime());
        titlecolor_r = Color.red(titlecolor);
        titlecolor_g = Color.green(titlecolor);
        titlecolor_b = Color.blue(titlecolor);
        homerefresh.setColorSchemeResources(R.color.title_color, R.color.title_color, R.color.title_color);
        homerefresh.setOnRefreshListener(this);
        noticetv.setText(15, 0, getResources().getColor(R.color.home_text_black_color));//设置属性
        // Each notice title stays for 3000 ms and animates in and out over 300 ms.
        noticetv.setTextStillTime(3000);//设置停留时长间隔
        noticetv.setAnimTime(300);//设置进入和退出的时间间隔
        //初始化资讯列表
        homerecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        homerecyclerview.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.recycle_divide_item));

        // The adapter is built over recomndNewsList; the advert step in onResult clears it through
        // the adapter.
        newsAdapter = new NewsAdapter(getActivity(), recomndNewsList);

        homerecyclerview.setAdapter(newsAdapter);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the whole chain from weather; the spinner is turned off after the
        // advert step or on error.
        LogUtils.i("sss", "refresh------------>start get weather");
        getWeather();
    }

    @Override
    public void loadmore() {

        // No further page is fetched. After 2000 ms the adapter shows its no-more footer, and a
        // post on that footer hides it again in a later message on its queue.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                newsAdapter.showNoMore();
                newsAdapter.mNoMoreView.post(new Runnable() {
                    @Override
                    public void run() {
                        newsAdapter.mNoMoreView.setVisibility(View.GONE);
                    }
                });
            }
        }, 2000);
    }


    //注册广播
    private void registerBroadCastReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Chooses the area to display. An empty address shows the default area text, and
                // with no saved area the new address is used. If a previous district is saved, a
                // different address replaces the display while the same one keeps the saved area.
                // Otherwise the saved area stays.
                String address = intent.getStringExtra("area");
                if (TextUtils.isEmpty(address)) {
                    locationtv.setText(getActivity().getString(R.string.area));
                } else if (TextUtils.isEmpty(ZPreferenceUtils.getPrefString("now_area", ""))) {
                    locationtv.setText(address);
                } else if (!TextUtils.isEmpty(ZPreferenceUtils.getPrefString("old_location_district", ""))) {
                    if (!TextUtils.equals(ZPreferenceUtils.getPrefString("old_location_district", ""), address)) {
                        //更换区域
                        locationtv.setText(address);
                    } else {
                        locationtv.setText(ZPreferenceUtils.getPrefString("now_area", ""));
                    }
                } else {
                    locationtv.setText(ZPreferenceUtils.getPrefString("now_area", ""));
                }
                //存储位置
                ZPreferenceUtils.setPrefString("now_area", locationtv.getText().toString());
                // Whatever was chosen is saved, and its area code is derived and saved before
                // weather is requested, so later steps see the new area.
                String code = getLocationCode(locationtv.getText().toString());
                LogUtils.i("areacode", "code--------------------------->" + code);
                ZPreferenceUtils.setPrefString("now_area_code", code);
                getWeather();
            }
        };
        IntentFilter intentToReceiveFilter = new IntentFilter();
        // The action name must match what the application broadcasts after locating.
        intentToReceiveFilter.addAction("request_loaction");
        getActivity().registerReceiver(broadcastReceiver, intentToReceiveFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the saved area on every resume so a change saved elsewhere shows up, then
        // restarts the notice scroll that onPause stops.
        locationtv.setText(ZPreferenceUtils.getPrefString("now_area", ""));
        //开启滚动通知
        noticetv.startAutoScroll();
    }


    /**
     * Uses the saved province and city. A name containing neither the county nor the district
     * marker string is looked up at city level. Otherwise the name itself is passed as the
     * district, so a name holding the district marker is looked up by province, city and that
     * name.
     */
    public String getLocationCode(String area) {
        String province = ZPreferenceUtils.getPrefString("location_province", "");
        String city = ZPreferenceUtils.getPrefString("location_city", "");
        //县、区按区县查区域码，其余按市级别查
        return (!area.contains(getString(R.string.xian)) && !area.contains(getString(R.string.qu))) ? AreaUtil.getAreaCode(getActivity(), province, city) : AreaUtil.getAreaCode(getActivity(), province, city, area);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the notice scroll while the fragment is not visible; onResume restarts it.
        noticetv.stopAutoScroll();
    }

    @Override
    public void onClick(View v) {
        // Each recognised view ID opens its screen. Buy and sell open the same market screen with
        // the purchase or sell label, weather passes the displayed area, and location waits for a
        // result under REQUEST_CODE. The base class then handles the click as well.
        switch (v.getId()) {
            case R.id.et_search:
                //搜索
                JumpUtil.jump(getActivity(), CommonSearchActivity.class);
                break;
            case R.id.layout_location:
                startActivityForResult(new Intent(getActivity(), AreaChooseActivity.class).putExtra("area", locationtv.getText()), REQUEST_CODE);
                break;
            case R.id.layout_highland_product://高原特产
                JumpUtil.jump(getActivity(), HighProductActivity3.class);
                break;
            case R.id.layout_leisure_agriculture://休闲农业
                JumpUtil.jump(getActivity(), LeisureAgricultureActivity.class);
                break;
            case R.id.layout_ag_capital_enter_product://农字号产品
                JumpUtil.jump(getActivity(), AgcapitalActivity.class);
                break;
            case R.id.layout_agriculture_news://农业资讯
                JumpUtil.jump(getActivity(), AgnewsActivity.class);
                break;
            case R.id.layout_agriculture_technology://农业技术
                JumpUtil.jump(getActivity(), AgriculturalTechnology.class);
                break;
            case R.id.layout_rural_employment:
                JumpUtil.jump(getActivity(), RuralEmploymentActivity.class);
                break;
            case R.id.layout_farmer_service://农民服务
                JumpUtil.jump(getActivity(), FarmerServiceActivity.class);
                break;
            case R.id.layout_find_car_loan://寻车借款
                JumpUtil.jump(getActivity(), FindCarActivity.class);
                break;
            case R.id.layout_ag_doctor:
                JumpUtil.jump(getActivity(), DiseaseActivity.class);
                break;
            case R.id.layout_ag_price:
                JumpUtil.jump(getActivity(), PriceActivity.class);
                break;
            case R.id.layout_policy_law://政策法规
                startActivity(new Intent(getActivity(), NewsListActivity.class).putExtra("intent_title", getString(R.string.policy_law)));
                break;
            case R.id.layout_village_official_push:
                JumpUtil.jump(getActivity(), VillageOfficerPublishActivity.class);
                break;
            case R.id.layout_find_partener:
                JumpUtil.jump(getActivity(), LookForObjectActivity.class);
                break;
            case R.id.layout_iwant_buy:
                JumpUtil.jump(getActivity(), MarketActivity.class, getString(R.string.purchase));
                break;
            case R.id.layout_iwant_sells:
                JumpUtil.jump(getActivity(), MarketActivity.class, getString(R.string.sell));
                break;
            case R.id.tv_more://更多资讯
                JumpUtil.jump(getActivity(), AgnewsActivity.class);
                break;
            case R.id.layout_weather:
                JumpUtil.jump(getActivity(), WeatherDetailActivity.class, locationtv.getText().toString());
                break;
        }
        super.onClick(v);
    }

    /**
     * Hot news items in the order of the notice titles, replaced wholesale by each hot news reply.
     */
    private List<HotNewsInfor> newsInforList = new ArrayList<>();
    /**
     * Backing list of the news adapter.
     */
    private List<NewsInfor> recomndNewsList = new ArrayList<>();


    @Override
    public void onResult(String result) {
        // Base handling runs first, and then the pending step decides how the reply is parsed.
        super.onResult(result);
        switch (currentopreate) {
            // An empty reply skips the weather parse, but hot news is still requested, so a
            // weather failure does not stop the chain.
            case 0:
                //解析天气
                if (!TextUtils.isEmpty(result)) {
                    parseWeather(result);
                }
                LogUtils.i("sss", "get weather-------------------------------------");
                getHotnNews();
                break;
            case 1:
                if (!TextUtils.isEmpty(result)) {
                    // Gson yields a new list; the notice click handler reads this field at click
                    // time, so it sees the new items.
                    newsInforList = new Gson().fromJson(result, new TypeToken<List<HotNewsInfor>>() {
                    }.getType());
                    noticelist.clear();
                    for (HotNewsInfor infor : newsInforList) {
                        noticelist.add(infor.getTitle());
                    }
                    noticetv.setTextList(noticelist);
                } else {
                    // An empty reply shows an error, but the advert request still follows.
                    ZToastUtils.showShort(getActivity(), R.string.request_error);
                }
                LogUtils.i("sss", "getHotnNews-------------------------------------");
                getRecomndNews();
                break;
            case 2:
                if (!TextUtils.isEmpty(result)) {
                    // Clears the adapter's news and the old adverts before the rows array is
                    // parsed.
                    newsAdapter.clear();
                    adlist.clear();
                    try {
                        adlist = new Gson().fromJson(new JSONObject(result).getString("rows"), new TypeToken<List<AdInfor>>() {
                        }.getType());
                        // With adverts, the page count is capped at the three bundled images: 5
                        // adverts give min(5, 3) = 3 pages, and 2 give 2. The Integer values only
                        // set the page count; NetImageHolderView reads the advert at the same
                        // position.
                        if (adlist != null && adlist.size() > 0) {
                            advermentconvenientBanner.setPages(new CBViewHolderCreator<NetImageHolderView>() {
                                @Override
                                public NetImageHolderView createHolder() {
                                    return new NetImageHolderView();
                                }
                            }, Arrays.asList(adverment_imgids).subList(0, Math.min(adlist.size(), adverment_imgids.length))).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused}).startTurning(3000);
                        } else {
                            // No adverts, like a parse failure below, falls back to all bundled
                            // images shown locally.
                            advermentconvenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                                @Override
                                public LocalImageHolderView createHolder() {
                                    return new LocalImageHolderView();
                                }
                            }, Arrays.asList(adverment_imgids)).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused}).startTurning(3000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ZToastUtils.showShort(getActivity(), R.string.request_error);
                        advermentconvenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                            @Override
                            public LocalImageHolderView createHolder() {
                                return new LocalImageHolderView();
                            }
                        }, Arrays.asList(adverment_imgids)).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused}).startTurning(3000);
                    }

                } else {
                    ZToastUtils.showShort(getActivity(), R.string.request_error);
                }
                LogUtils.i("sss", "getRecomndNews-------------------------------------");
                // As the last step of the chain this closes the dialog and the refresh spinner; an
                // empty advert reply still reaches here.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (homerefresh.isRefreshing()) {
                    homerefresh.setRefreshing(false);
                }
                break;
        }
    }

    /**
     * 获取热点资讯
     */
    private void getHotnNews() {
        // Requests three hot news items filtered by one area-code condition. searchlist is shared
        // with the advert request and rebuilt each time.
        if (CommonUtils.isNetWorkConnected(getActivity())) {
            // Marks step 1 before posting so that the reply is parsed as hot news.
            currentopreate = 1;
            FormBody.Builder hotnewsbuilder = new FormBody.Builder();
            hotnewsbuilder.add("Number", "3");

            searchlist.clear();
            //要添加条件
            SearchParam param = new SearchParam();
            param.setParamName("areacode");
            param.setParamValue("53");
            param.setLogic("AND");
            param.setOperation("RightLike");
            searchlist.add(param);
            // The conditions go out as a JSON array in the ParameterJson field.
            hotnewsbuilder.add("ParameterJson", new Gson().toJson(searchlist));
            hotnewsbuilder.add("UserId", "YOUR_USER_ID");
            hotnewsbuilder.add("Key", "YOUR_API_KEY");
            OkHttpUtils.post("http://portal.example/ExpertTec/YN_HotNews/GetHotNews", hotnewsbuilder.build(), this);
        } else {
            ZToastUtils.showShort(getActivity(), R.string.net_error);
            onError(getString(R.string.net_error));
        }
    }

    private List<SearchParam> searchlist = new ArrayList<>();
    private List<AdInfor> adlist = new ArrayList<>();

    /**
     * 获取广告信息
     */
    private void getRecomndNews() {
        // Asks for the first page of three adverts with the same area condition; its reply is the
        // final step of the chain.
        if (CommonUtils.isNetWorkConnected(getActivity())) {
            // Marks step 2 before posting so that the reply is parsed as adverts.
            currentopreate = 2;
            FormBody.Builder recomndbuilder = new FormBody.Builder();
            recomndbuilder.add("rows", "3");
            recomndbuilder.add("page", "1");
            recomndbuilder.add("UserId", "YOUR_USER_ID");
            recomndbuilder.add("Key", "YOUR_API_KEY");
            //参数
            searchlist.clear();
            //要添加条件
            SearchParam param = new SearchParam();
            param.setParamName("areacode");
            param.setParamValue("53");
            param.setLogic("AND");
            param.setOperation("RightLike");
            searchlist.add(param);
            recomndbuilder.add("ParameterJson", new Gson().toJson(searchlist));
            OkHttpUtils.post("http://portal.example//ExpertTec/YN_Ad/GridPageJsonS", recomndbuilder.build(), this);
        } else {
            ZToastUtils.showShort(getActivity(), R.string.net_error);
            onError(getString(R.string.net_error));
        }
    }

    @Override
    public void onError(String error) {
        // Reached from any failed or offline step. It closes the dialog and the refresh spinner
        // before the base class reports the error, so the screen is not left waiting.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (homerefresh.isRefreshing()) {
            homerefresh.setRefreshing(false);
        }
        super.onError(error);
    }

    private void parseWeather(String result) {
        // Only replies containing the text success are parsed. The icon comes from the first day
        // in weather_data of the first results entry, with ImageUtil mapping its weather text to a
        // drawable. JSON errors are logged and leave the old icon in place.
        if (result.contains("success")) {
            try {
                JSONObject object = new JSONObject(result);
                String results = object.getString("results");
                JSONArray array = new JSONArray(results);
                JSONObject info = (JSONObject) array.get(0);
                String weatherstr = info.getString("weather_data");
                List<Weather> list = new Gson().fromJson(weatherstr, new TypeToken<List<Weather>>() {
                }.getType());
                Weather weather = list.get(0);
                weatherimg.setImageResource(ImageUtil.getImageresource(weather.getWeather()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only when registered, since unregistering a receiver that is not registered
        // throws.
        if (isregister) {
            getActivity().unregisterReceiver(broadcastReceiver);
            isregister = false;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only an OK result from the area chooser is handled; the chosen Area's name is shown and
        // saved, and its code is saved too.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            city = (Area) data.getSerializableExtra("area");
            String areaName = city.getName();
            locationtv.setText(areaName);
            ZPreferenceUtils.setPrefString("now_area", areaName);
            String areaCode = city.getAreacode();
            //是市的需要截取
            if (areaName.contains(getString(R.string.city))) {
                areaCode = areaCode.substring(0, 4);
                LogUtils.i("sss", "areacode-------------->" + areaCode);
            }
            ZPreferenceUtils.setPrefString("now_area_code", areaCode);
            // The dialog is shown again because this restarts the whole chain from weather.
            loadingDialog.show();//显示进度框并且更新天气和新闻
            LogUtils.i("sss", "activity trsult get weather" + areaCode);
            getWeather();
        }
    }

    /**
     * Bundled advert images: the fallback banner pages, and the cap on the page count when adverts
     * arrive.
     */
    private Integer[] adverment_imgids = {R.mipmap.img_home_advertisement01, R.mipmap.img_home_advertisement02, R.mipmap.img_home_advertisement03};
    //广告轮播
    @BindView(R.id.convenientbanner_adverment)
            ConvenientBanner advermentconvenientBanner;

    /**
     * 网络广告图
     */
    public class NetImageHolderView implements CBPageAdapter.Holder<Integer> {
        /**
         * Set in createView and reused by UpdateUI for the same page.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            LogUtils.i("sss", "data --------->");
            // Inflates a header layout and keeps its image view so the advert image can be loaded
            // into it.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_publish_datail_header, null);
            imageView = (ImageView) view.findViewById(R.id.img_header);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, Integer datas) {
            LogUtils.i("sss", "data --------->16842798");
            // The advert at this position supplies the image; the Integer argument goes unused. An
            // address starting with http loads as it is. One containing a bar uses the part after
            // the first bar, so a|b.jpg loads b.jpg from the portal host, and any other address is
            // appended to that host. An empty address loads nothing.
            String data = adlist.get(position).getImgUrl();
            if (!TextUtils.isEmpty(data)) {
                if (data.startsWith("http")) {
                    new ImageUtil(context).loadUrlImage(data, imageView);
                } else {
                    if (data.contains("|")) {
                        String url = "http://portal.example/" + data.split("\\|")[1];
                        new ImageUtil(context).loadUrlImage(url, imageView);
                    } else {
                        new ImageUtil(context).loadUrlImage("http://portal.example/" + data, imageView);
                    }
                }
            }
            // A tap opens the advert's link in the web view screen; an empty link or the literal
            // &nbsp; does nothing.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String link = adlist.get(position).getLink();
                    if (!TextUtils.isEmpty(link) && !link.equals("&nbsp;")) {
                        LogUtils.i("sss", "link------------->" + link);
                        startActivity(new Intent(getActivity(), WebViewUrlActivity.class).putExtra("intent_url", link).putExtra("intent_title", getString(R.string.app_name)));
                    }
                }
            });
        }
    }

    /**
     * 未设置广告
     */
    public class LocalImageHolderView implements CBPageAdapter.Holder<Integer> {
        /**
         * Built in createView as a plain ImageView; UpdateUI sets on it the drawable resource ID
         * passed as the page data.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //用代码创建一个ImageView
            imageView = new ImageView(context);
            // Stretches each bundled image to fill the banner page.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            imageView.setImageResource(data);
        }
    }
}
