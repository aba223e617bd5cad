/*
 * Drives the home screen. It shows a local-image banner, a scrolling notice line, a weather icon
 * for the chosen area, a recommended-news list and a grid of shortcut tiles. init prepares views
 * and listeners, then resolves the area, either from the saved "now_area" preference or, when that
 * is empty, from a location broadcast. Replies from all three network requests arrive through the
 * same onResult and onError callbacks. The shared currentopreate value tells onResult which reply
 * it is handling: 0 is weather, 1 is hot news and 2 is recommended news.
 */
package com.gallavik.yn.app.ui.fragment;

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
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.allenex.view.adapter.LoadMoreAction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.app.MyApplication;
import com.gallavik.yn.app.base.BaseFragment;
import com.gallavik.yn.app.model.bean.Area;
import com.gallavik.yn.app.model.bean.NewsInfor;
import com.gallavik.yn.app.model.bean.Weather;
import com.gallavik.yn.app.ui.activity.AgnewsActivity;
import com.gallavik.yn.app.ui.activity.AgriculturalTechnology;
import com.gallavik.yn.app.ui.activity.AreaChooseActivity;
import com.gallavik.yn.app.ui.activity.CommonSearchActivity;
import com.gallavik.yn.app.ui.activity.DiseaseActivity;
import com.gallavik.yn.app.ui.activity.FarmerServiceActivity;
import com.gallavik.yn.app.ui.activity.FindCarActivity;
import com.gallavik.yn.app.ui.activity.HighProductActivity;
import com.gallavik.yn.app.ui.activity.LeisureAgricultureActivity;
import com.gallavik.yn.app.ui.activity.LookForObjectActivity;
import com.gallavik.yn.app.ui.activity.MarketActivity;
import com.gallavik.yn.app.ui.activity.NewsListActivity;
import com.gallavik.yn.app.ui.activity.NewsitemDetaiActivity;
import com.gallavik.yn.app.ui.activity.PriceActivity;
import com.gallavik.yn.app.ui.activity.ProductEnterActivity;
import com.gallavik.yn.app.ui.activity.RuralEmploymentActivity;
import com.gallavik.yn.app.ui.activity.VillageOfficerPublishActivity;
import com.gallavik.yn.app.ui.adapter.NewsAdapter;
import com.gallavik.yn.app.util.CalendarUtil;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.DensityUtil;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.DividerItemDecoration;
import com.gallavik.yn.app.widget.LoadingDialog;
import com.gallavik.yn.app.widget.ZSwipeRefreshLayout;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.zyl.widget.banner.CBPageAdapter;
import com.zyl.widget.banner.CBViewHolderCreator;
import com.zyl.widget.banner.ConvenientBanner;
import com.zyl.widget.scrowview.ObservableScrollView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as the click listener, the refresh listener and the network callback, so one
 * instance handles taps, pull-to-refresh and every reply.
 */
public class HomeFragment3 extends BaseFragment implements LoadMoreAction, SwipeRefreshLayout.OnRefreshListener {




    /**
     * Tags the area-picker launch in onClick, so onActivityResult can tell its reply apart from
     * others.
     */
    private static final int REQUEST_CODE = 17;

    @BindView(R.id.scrollView_home)
    ObservableScrollView homesrcroview;
    @BindView(R.id.swipeview_home)
    ZSwipeRefreshLayout homerefresh;
    @BindView(R.id.recycler_view_home)
    RecyclerView homerecyclerview;
    @BindView(R.id.layout_title)
    RelativeLayout titlelayout;
    @BindView(R.id.vttv_notice)
    VerticalTextview noticetv;
    @BindView(R.id.img_weather)
    ImageView weatherimg;
    /**
     * Texts scrolled by noticetv. It starts with three fixed entries and is rebuilt from hot-news
     * titles in onResult case 1, in the same order as newsInforList.
     */
    private ArrayList<String> noticelist = new ArrayList<>();


    @BindView(R.id.tv_home_weather)
    TextView weathertv;

    @BindView(R.id.tv_location)
    TextView locationtv;


    @BindView(R.id.tv_iwant_buy)
    TextView wantbuytv;

    @BindView(R.id.layout_iwant_buy)
    LinearLayout buylayout;

    @BindView(R.id.layout_iwant_sells)
    LinearLayout selllayout;

    @BindView(R.id.et_search)
    EditText searchet;
    private List<String> newslist=new ArrayList<>();
    private NewsAdapter newsAdapter;
    private View footerView;

    @BindView(R.id.layout_highland_product)
    LinearLayout highpLayout;
    /**
     * Both widths are in dp, not pixels; they feed the margin calculation in initdata.
     */
    private int screenwidth;
    private int imgwidth;
    private int banerheight;
    /**
     * -1 until the first weather request. Each request sets it just before sending, so the reply
     * is routed to the matching case in onResult.
     */
    private int currentopreate=-1;
    private BroadcastReceiver broadcastReceiver;
    /**
     * True only after the receiver is registered, so onDestroy unregisters only what was
     * registered.
     */
    private boolean isregister=false;


    /**
     * Drawable ids for the banner, shown in this order.
     */
    private Integer[] adverment_imgids={R.mipmap.img_home_advertisement01,R.mipmap.img_home_advertisement02,R.mipmap.img_home_advertisement03};


    @BindView(R.id.convenientbanner_adverment)
    ConvenientBanner advermentconvenientBanner;
    private LoadingDialog loadingDialog;
    /**
     * Hot-news items backing the notice line; a clicked notice position indexes into this list.
     */
    private List<NewsInfor> newsInforList=new ArrayList<>();
    /**
     * Handed to NewsAdapter in initdata; the adapter's clear and addAll in onResult case 2 refill
     * it.
     */
    private List<NewsInfor> recomndNewsList=new ArrayList<>();
    @BindView(R.id.view_status_bar)
    View startusbarView;
    /**
     * Theme title colour, split into red, green and blue channels in initdata.
     */
    private int titlecolor;
    private int titlecolor_r;
    private int titlecolor_g;
    private int titlecolor_b;
    int i = 8;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home2;
    }



    /**
     * initdata must run before getlocation, because getlocation shows the loading dialog that
     * initdata creates.
     */
    @Override
    protected void init() {
        initdata();
        initevent();
        getlocation();

    }

    /**
     * First link of the request chain. Its result triggers the hot news request. Without a network
     * a toast is shown, the loading UI is cleared, and neither news request is sent.
     */
    private void getWeather() {
        if (isnetconnected) {
            try {
                // Set before sending, so the reply is handled by case 0.
                currentopreate=0;
                // The area name is URL-encoded as UTF-8, so spaces become "+" and non-ASCII
                // characters become %XX bytes in the query.
                String city= URLEncoder.encode(locationtv.getText().toString(),"utf-8");
                OkHttpUtils.get(String.format("http://api.map.baidu.com/telematics/v3/weather?location=%s&output=json&ak=YOUR_BAIDU_AK",city), this);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else {
            ZToastUtils.showShort(getActivity(),R.string.net_error);
            onError(getString(R.string.net_error));
        }
    }

    /**
     * The dialog stays up through the whole request chain started from here.
     */
    private void getlocation() {
        loadingDialog.show();
        startLocation();
    }

    private void startLocation() {
        // With no saved area, the receiver is registered before the application is asked to
        // locate, so the broadcast that continues the chain cannot arrive unheard.
        if (TextUtils.isEmpty(ZPreferenceUtils.getPrefString("now_area",""))){
            registerBroadCastReceiver();
            isregister = true;
            MyApplication.getInstance().startLocation();
        }else {
            LogUtils.i("sss","get weather----------");
            // A saved area skips location entirely and goes straight to the weather request.
            locationtv.setText(ZPreferenceUtils.getPrefString("now_area",""));
            getWeather();
        }

    }

    /**
     * Routes every shortcut tile, the search box, the buy and sell blocks, "more" and the location
     * bar to onClick.
     */
    private void initevent() {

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
        searchet.setOnClickListener(this);
         buylayout.setOnClickListener(this);
        selllayout.setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.tv_more).setOnClickListener(this);
        homerefresh.setOnRefreshListener(this);
        ButterKnife.findById(rootView, R.id.layout_location).setOnClickListener(this);

        noticetv.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is valid for newsInforList because noticelist is built from it in the
                // same order.
                startActivity(new Intent(getActivity(), NewsitemDetaiActivity.class).putExtra("intent_title",getString(R.string.agriculture_news)).putExtra("intent_data", (Serializable) newsInforList.get(position)));

            }
        });


    }

    private void initdata() {
        // TYPE_NULL keeps the keyboard from opening; a tap only opens the search screen through
        // onClick.
        searchet.setInputType(InputType.TYPE_NULL);
        loadingDialog=new LoadingDialog(getActivity(), getString(R.string.is_loading));
        DisplayMetrics dm=new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width is converted to dp, so it shares units with imgwidth below.
        screenwidth=DensityUtil.px2dip(getActivity(), dm.widthPixels);
        ViewTreeObserver viewTreeObserver=highpLayout.getViewTreeObserver();
        // Widths are 0 until layout has run, so the margins are computed from a global layout
        // callback.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on its first call, so the margins are set once and later
                // layout passes do not recompute them.
                wantbuytv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imgwidth=DensityUtil.px2dip(getActivity(),wantbuytv.getWidth());
                RelativeLayout.LayoutParams buyparams= (RelativeLayout.LayoutParams) buylayout.getLayoutParams();
                // Centres the buy block inside the left third of the screen. Example: 360 dp
                // screen, 80 dp text, (360/3 - 80)/2 = 20 dp left margin. The division is integer,
                // so odd remainders are dropped.
                buyparams.setMargins(DensityUtil.dip2px(getActivity(),(screenwidth/3-imgwidth)/2),0,0,0);
                buylayout.setLayoutParams(buyparams);
                RelativeLayout.LayoutParams selllayoutParams= (RelativeLayout.LayoutParams) selllayout.getLayoutParams();
                // Mirrors the same value as a right margin, so the sell block is centred in the
                // right third.
                selllayoutParams.setMargins(0,0,DensityUtil.dip2px(getActivity(),(screenwidth/3-imgwidth)/2),0);
                selllayout.setLayoutParams(selllayoutParams);
                LogUtils.i("bb",highpLayout.getWidth()+"-----width dx");
            }
        });


        // One LocalImageHolderView per page; the banner shows two indicator drawables, normal and
        // focused, and turns to the next page every 3000 ms.
        advermentconvenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, Arrays.asList(adverment_imgids))
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .startTurning(3000L);



        noticelist.add("云南省人民政府办公厅2017年部门预算编制的说明");
        noticelist.add("关于昆明仲裁委员会2017年部门预算编制的说明");
        noticelist.add("云南省公布高尔夫球场清理整治工作结果");



        titlecolor = getResources().getColor(R.color.title_color);
        // Before any reply arrives, weathertv shows the text CalendarUtil.getChinaDay returns for
        // today.
        weathertv.setText(new CalendarUtil(Calendar.getInstance()).getChinaDay());
        titlecolor_r  = Color.red(titlecolor);
        titlecolor_g = Color.green(titlecolor);
        titlecolor_b = Color.blue(titlecolor);
        homerefresh.setColorSchemeResources(R.color.title_color, R.color.title_color, R.color.title_color);
        homerefresh.setOnRefreshListener(this);



        noticetv.setText(15.0F, 0, getResources().getColor(R.color.home_text_black_color));
        // Each notice stays for 3000 ms and the change animates over 300 ms.
        noticetv.setTextStillTime(3000L);
        noticetv.setAnimTime(300L);



        //初始化新闻列表


        homerecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        homerecyclerview.addItemDecoration(new DividerItemDecoration(getActivity(), 1,R.drawable.recycle_divide_item));
        // The adapter works on recomndNewsList itself, so later changes through the adapter land
        // in that list.
        newsAdapter = new NewsAdapter(getActivity(),recomndNewsList);
        homerecyclerview.setAdapter(newsAdapter);
    }

    /**
     * Banner page view. createView must run before UpdateUI, since UpdateUI writes to the
     * ImageView that createView stored.
     */
    public class LocalImageHolderView implements CBPageAdapter.Holder<Integer> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            imageView.setImageResource(data);
        }
    }


    @Override
    public void onRefresh(){
        LogUtils.i("sss","refresh------------>start get weather");
        getWeather();
    }

    @Override
    public void loadmore() {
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
        },2000L);
    }
    /**
     * Listens for the "request_loaction" action; the area it carries continues the request chain.
     */
    private void   registerBroadCastReceiver(){
        broadcastReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String address = intent.getStringExtra("area");
                LogUtils.i("sss","address------------->"+address);
                // An empty or missing area falls back to the R.string.area text, which is then
                // saved like a real one.
                if (TextUtils.isEmpty(address)) {
                    locationtv.setText(getActivity().getString(R.string.area));
                }else {
                    locationtv.setText(address);
                }
                // Saving the area makes later starts take the saved-preference path in
                // startLocation.
                ZPreferenceUtils.setPrefString("now_area", locationtv.getText().toString());
                getWeather();


            }
        };
        IntentFilter intentToReceiveFilter = new IntentFilter();
        intentToReceiveFilter.addAction("request_loaction");
        getActivity().registerReceiver(broadcastReceiver, intentToReceiveFilter);


    }

    @Override
    public void onResume() {
        super.onResume();
        noticetv.startAutoScroll();
        locationtv.setText(ZPreferenceUtils.getPrefString("now_area",""));
    }

    @Override
    public void onPause() {
        super.onPause();
        noticetv.stopAutoScroll();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search:
                JumpUtil.jump(getActivity(), CommonSearchActivity.class);
                break;
            case R.id.layout_location:
                // Passes the current area text to the picker; its reply returns through
                // onActivityResult under REQUEST_CODE.
                startActivityForResult(new Intent(getActivity(), AreaChooseActivity.class).putExtra("area",locationtv.getText()),REQUEST_CODE);
                break;
            case R.id.layout_highland_product:
                JumpUtil.jump(getActivity(), HighProductActivity.class);
                break;
            case R.id.layout_leisure_agriculture:
                JumpUtil.jump(getActivity(), LeisureAgricultureActivity.class);
                break;
            case R.id.layout_ag_capital_enter_product:
                JumpUtil.jump(getActivity(), ProductEnterActivity.class);
                break;
            case R.id.layout_agriculture_news:
                JumpUtil.jump(getActivity(), AgnewsActivity.class);
                break;
            case R.id.layout_agriculture_technology:
                JumpUtil.jump(getActivity(), AgriculturalTechnology.class);
                break;
            case R.id.layout_rural_employment:
                JumpUtil.jump(getActivity(),RuralEmploymentActivity.class);
                break;
            case R.id.layout_farmer_service:
                JumpUtil.jump(getActivity(), FarmerServiceActivity.class);
                break;
            case R.id.layout_find_car_loan:
                JumpUtil.jump(getActivity(), FindCarActivity.class);
                break;
            case R.id.layout_ag_doctor:
                JumpUtil.jump(getActivity(), DiseaseActivity.class);
                break;
            case R.id.layout_ag_price:
                JumpUtil.jump(getActivity(), PriceActivity.class);
                break;
            case R.id.layout_policy_law:
                startActivity(new Intent(getActivity(),NewsListActivity.class).putExtra("intent_title",getString(R.string.policy_law)));
                break;
            case R.id.layout_village_official_push:
                JumpUtil.jump(getActivity(), VillageOfficerPublishActivity.class);
                break;
            case R.id.layout_find_partener:
                JumpUtil.jump(getActivity(), LookForObjectActivity.class);
                break;
            case R.id.layout_iwant_buy:
                JumpUtil.jump(getActivity(), MarketActivity.class);
                break;
            case R.id.layout_iwant_sells:
                JumpUtil.jump(getActivity(), MarketActivity.class);
                break;
            case R.id.tv_more:
                JumpUtil.jump(getActivity(), AgnewsActivity.class);
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onResult(String s) {
        super.onResult(s);
        // Each case starts the next request, so one weather call drives the whole chain. The
        // loading UI is cleared at case 2, in onError, or where a request finds no network.
        switch (currentopreate){
            case 0:
                // An empty weather reply skips parsing, but the chain still moves on to hot news.
                if (!TextUtils.isEmpty(s)) {
                    parseWeather(s);
                }
                getHotnNews();
                break;
            case 1:
                if (!TextUtils.isEmpty(s)) {
                    try {
                        // The reply is a JSON object whose "rows" value holds the item array,
                        // which Gson maps to NewsInfor objects.
                        newsInforList = new Gson().fromJson(new JSONObject(s).getString("rows"), new TypeToken<List<NewsInfor>>() {}.getType());
                        noticelist.clear();
                        LogUtils.i("sss","list size------------------->"+newsInforList.size());
                        for (NewsInfor newsInfor:newsInforList){
                            noticelist.add(newsInfor.getTitle());
                        }
                        // Replaces the three fixed notices with the fetched titles.
                        noticetv.setTextList(noticelist);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    ZToastUtils.showShort(getActivity(),R.string.request_error);
                }
                // Runs whether or not hot news parsed, so the recommended list is still requested.
                getRecomndNews();
                break;
            case 2:
                if (!TextUtils.isEmpty(s)) {
                    // Clearing before adding makes a pull-to-refresh replace the list instead of
                    // appending to it; a reply that fails to parse leaves the list as it was.
                    try {
                        List<NewsInfor> list = new Gson().fromJson(new JSONObject(s).getString("rows"), new TypeToken<List<NewsInfor>>() {}.getType());
                        LogUtils.i("sss","list size------------------->"+list.size());
                        newsAdapter.clear();
                        newsAdapter.addAll(list);
                    } catch (Exception e) {
                        ZToastUtils.showShort(getActivity(),R.string.request_error);
                    }

                }else {
                    ZToastUtils.showShort(getActivity(),R.string.request_error);
                }
                // End of the chain: the dialog and the spinner are cleared whatever the reply
                // contained.
                if (null!=loadingDialog&&loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (homerefresh.isRefreshing()) {
                    homerefresh.setRefreshing(false);
                }
                break;
        }


    }

    private void getHotnNews() {
        // Checks connectivity through CommonUtils at send time, not through the flag getWeather
        // uses.
        if (CommonUtils.isNetWorkConnected(getActivity())) {
            currentopreate=1;
            FormBody.Builder hotnewsbuilder=new FormBody.Builder();
            // Form fields: page 1 with a rows value of 15, filtered by IsTop and sorted by
            // IsTopTime descending.
            hotnewsbuilder.add("rows", "15");
            hotnewsbuilder.add("page","1");
            hotnewsbuilder.add("IsTop", "1");
            hotnewsbuilder.add("sidx","IsTopTime");
            hotnewsbuilder.add("sord","desc");
            hotnewsbuilder.add("UserId", "YOUR_USER_ID");
            hotnewsbuilder.add("Key", "YOUR_API_KEY");
            OkHttpUtils.post("http://news-admin.example/ExpertTec/YN_HotNews/GetHotNews", hotnewsbuilder.build(), this);
        }else {
            ZToastUtils.showShort(getActivity(), R.string.net_error);
            onError(getString(R.string.net_error));
        }

    }


    private void getRecomndNews() {
        if (CommonUtils.isNetWorkConnected(getActivity())) {
            currentopreate=2;
            FormBody.Builder recomndbuilder=new FormBody.Builder();
            // Same query shape as the hot-news request, but with a rows value of 1 and an InfoType
            // of "ynkx".
            recomndbuilder.add("rows","1");
            recomndbuilder.add("page", "1");
            recomndbuilder.add("IsTop", "1");
            recomndbuilder.add("InfoType", "ynkx");
            recomndbuilder.add("sidx","IsTopTime");
            recomndbuilder.add("sord","desc");
            recomndbuilder.add("UserId", "YOUR_USER_ID");
            recomndbuilder.add("Key", "YOUR_API_KEY");
            OkHttpUtils.post("http://news-admin.example//ExpertTec/YN_Ynkx/GridPageJsonTop", recomndbuilder.build(), this);
        }else {
            ZToastUtils.showShort(getActivity(), R.string.net_error);
            onError(getString(R.string.net_error));
        }
    }

    @Override
    public void onError(String s) {
        if (null!=loadingDialog&&loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (homerefresh.isRefreshing()) {
            homerefresh.setRefreshing(false);
        }
        super.onError(s);
    }

    /**
     * Parsed only when the reply contains "success". The icon comes from
     * results[0].weather_data[0].weather, mapped to a drawable by ImageUtil.
     */
    private void parseWeather(String s) {
        if (s.contains("success")) {
            try {
                String results =new JSONObject(s).getString("results");
                String weatherstr=((JSONObject) new JSONArray(results).get(0)).getString("weather_data");
                List<Weather> weathers = new Gson().fromJson(weatherstr, new TypeToken<List<Weather>>() {
                }.getType());
                Weather weather = weathers.get(0);
                weatherimg.setImageResource(ImageUtil.getImageresource(weather.getWeather()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroy() {
        if(isregister) {
            getActivity().unregisterReceiver(broadcastReceiver);
            isregister = false;
        }
        super.onDestroy();
    }

    /**
     * Area most recently returned by the picker.
     */
    private Area city;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave the area and the weather unchanged.
        if (resultCode==getActivity().RESULT_OK){
            switch (requestCode) {
                case REQUEST_CODE:
                    // The picker returns a Serializable Area under "area"; its name becomes the
                    // displayed and saved area.
                    city = (Area) data.getSerializableExtra("area");
                    locationtv.setText(city.getName());
                    ZPreferenceUtils.setPrefString("now_area", locationtv.getText().toString());
                    // The dialog is shown again because a new weather request restarts the whole
                    // chain.
                    loadingDialog.show();
                    LogUtils.i("sss","activity trsult get weather");
                    getWeather();
                    break;

            }
        }
    }
}
