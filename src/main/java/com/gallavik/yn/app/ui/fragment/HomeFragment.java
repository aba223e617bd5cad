/*
 * Drives the home screen: it fills a vertical notice strip and a news list, wires the menu tiles
 * to their activities, and shows the weather for an area kept in preferences under "now_area". The
 * area comes from that preference, from a location broadcast when the preference is empty, or from
 * an area-picker screen. Every path that sets the area writes the preference and then calls
 * getWeather. getWeather sets currentopreate to 0 and sends an HTTP GET with this fragment as the
 * callback, so onResult can parse the weather, close the loading dialog and stop the refresh
 * spinner. Pull-to-refresh and onResume run the same request again.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.gallavik.yn.app.model.bean.NewsInfor;
import com.gallavik.yn.app.model.bean.Weather;
import com.gallavik.yn.app.ui.activity.AgnewsActivity;
import com.gallavik.yn.app.ui.activity.AgriculturalTechnology;
import com.gallavik.yn.app.ui.activity.AreaChooseActivity;
import com.gallavik.yn.app.ui.activity.FarmerServiceActivity;
import com.gallavik.yn.app.ui.activity.FindCarActivity;
import com.gallavik.yn.app.ui.activity.HighProductActivity;
import com.gallavik.yn.app.ui.activity.LeisureAgricultureActivity;
import com.gallavik.yn.app.ui.activity.PlantDiseasesBKActivity;
import com.gallavik.yn.app.ui.activity.PriceActivity;
import com.gallavik.yn.app.ui.activity.ProductEnterActivity;
import com.gallavik.yn.app.ui.activity.RuralEmploymentActivity;
import com.gallavik.yn.app.ui.adapter.NewsAdapter;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.DividerItemDecoration;
import com.gallavik.yn.app.widget.ZSwipeRefreshLayout;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.zyl.widget.banner.CBPageAdapter;
import com.zyl.widget.scrowview.ObservableScrollView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements LoadMoreAction, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.layout_title)
    RelativeLayout titlelayout;
    @BindView(R.id.vttv_notice)
    VerticalTextview noticetv;//垂直轮播
    /**
     * Holds the three lines the notice strip cycles through; initdata fills it and hands it to the
     * view.
     */
    private ArrayList<String> noticelist = new ArrayList<>();
    private int titlecolor, titlecolor_r, titlecolor_g, titlecolor_b;//标题栏颜色
    @BindView(R.id.scrollView_home)
    ObservableScrollView homesrcroview;//滚动监听
    @BindView(R.id.swipeview_home)
    ZSwipeRefreshLayout homerefresh;//下拉刷新
    @BindView(R.id.recycler_view_home)
    RecyclerView homerecyclerview;//新闻
    @BindView(R.id.img_weather)
    ImageView weatherimg;//显示天气
    @BindView(R.id.tv_home_weather)
    TextView weathertv;//天气文字
    private NewsAdapter newsAdapter;//新闻适配器
    private List<String> newslist = new ArrayList<>();//新闻数据源
    private View footerView;
    /**
     * Tags which request a reply answers. getWeather sets it to 0, and onResult handles only that
     * value.
     */
    private int currentopreate = 0;
    @BindView(R.id.tv_location)
    TextView locationtv;
    private int banerheight;
    /**
     * Request code for the area picker. onActivityResult acts only on results that carry this code
     * and RESULT_OK.
     */
    private static final int REQUEST_CODE = 17;
    private BroadcastReceiver broadcastReceiver;
    /**
     * True only while the location receiver is registered, so onDestroy unregisters exactly when a
     * registration happened.
     */
    private boolean isregister = false;
    int i = 8;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init() {
        // initdata must run first: it creates newsAdapter, which initevent then configures. It
        // also sets up the views that getlocation and the later weather reply write to.
        initdata();
        initevent();
        getlocation();
    }

    /**
     * 获取天气
     */
    private void getWeather() {
        // When offline, a toast is shown, the dialog and spinner are stopped and no request is sent.
        if (isnetconnected) {
            currentopreate = 0;
            try {
                // The area text is URL-encoded as UTF-8 so that non-ASCII names and spaces survive
                // in the query string; for instance "A B" becomes "A+B".
                String city = URLEncoder.encode(locationtv.getText().toString(), "utf-8");
                // The fragment itself is passed as the callback. onResult then reads
                // currentopreate to know the reply is a weather reply.
                OkHttpUtils.get(String.format("http://api.map.baidu.com/telematics/v3/weather?location=%s&output=json&ak=YOUR_BAIDU_AK", city), this);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            ZToastUtils.showShort(getActivity(), R.string.net_error);
            dismissDialog();
            homerefresh.setRefreshing(false);
        }
    }

    /**
     * 获取当前城市
     */
    private void getlocation() {
        // The dialog opened here is closed when either the offline branch of getWeather or a
        // weather reply calls dismissDialog.
        showDialog();
        startLocation();
    }

    private void startLocation() {
        // An empty saved area means no area has been chosen or located yet, so the location path
        // is taken. Otherwise the saved area is shown and used directly.
        if (TextUtils.isEmpty(ZPreferenceUtils.getPrefString("now_area", ""))) {
            // The receiver is registered before location starts, so a result broadcast soon after
            // the start is not missed.
            registerBroadCastReceiver();
            isregister = true;
            MyApplication.getInstance().startLocation();
        } else {
            LogUtils.i("sss", "get weather----------");
            locationtv.setText(ZPreferenceUtils.getPrefString("now_area", ""));
            getWeather();
        }
    }

    private void initevent() {
        ButterKnife.findById(rootView, R.id.layout_highland_product).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_ag_capital_enter_product).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_leisure_agriculture).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_agriculture_news).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_agriculture_technology).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_rural_employment).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_farmer_service).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_find_car_loan).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_ag_doctor).setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_ag_price).setOnClickListener(this);
        homerefresh.setOnRefreshListener(this);
        ButterKnife.findById(rootView, R.id.layout_location).setOnClickListener(this);
        noticetv.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        // Turns on load-more for the news list and routes its trigger to loadmore below.
        // newsAdapter is only set in initdata, which is why init calls initdata before this
        // method.
        newsAdapter.loadMoreAble = true;
        newsAdapter.setLoadMoreAction(this);
    }

    /**
     * 初始化数据
     */
    private void initdata() {
        //垂直轮播文本
        noticelist.add("云南省人民政府办公厅2017年部门预算编制的说明");
        noticelist.add("关于昆明仲裁委员会2017年部门预算编制的说明");
        noticelist.add("云南省公布高尔夫球场清理整治工作结果");
        // The title color is read once and split into its red, green and blue parts, each from 0
        // to 255.
        titlecolor = getResources().getColor(R.color.title_color);
        titlecolor_r = Color.red(titlecolor);
        titlecolor_g = Color.green(titlecolor);
        titlecolor_b = Color.blue(titlecolor);
        homerefresh.setColorSchemeResources(R.color.title_color, R.color.title_color, R.color.title_color);
        homerefresh.setOnRefreshListener(this);
        noticetv.setTextList(noticelist);
        noticetv.setText(15, 0, Color.BLACK);//设置属性
        noticetv.setTextStillTime(3000);//设置停留时长间隔
        noticetv.setAnimTime(300);//设置进入和退出的时间间隔
        //新闻列表
        homerecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        homerecyclerview.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.recycle_divide_item));
        newslist.add("我省出台《意见》建设书香云南|云南网|2017-02-16");
        newslist.add("云南保健食品化妆品企业整体规范|昆明日报|2017-02-16");
        newslist.add("昆明环城南路站停放点雏形已现 共享单车来尝鲜|云南网|2017-02-16");
        newslist.add("云南省共有中国驰名商标114件、省著名商标1979件|云南网|2017-02-16");
        newslist.add("陈豪：全面落实计划生育基本国策 为全面小康人民幸福作出更大贡献|云南网|2017-02-16");
        newslist.add("陈豪：全面落实计划生育基本国策 为全面小康人民幸福作出更大贡献|云南网|2017-02-17");
        newslist.add("昆明对草铺工业园区开展环境问题专项整治|昆明日报|2017-02-17");
        newslist.add("为缓解供血紧张 昆明市公务员搭把手|昆明日报|2017-02-16");
        //列表底部布局
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_footer, null);
        newsAdapter = new NewsAdapter(getActivity(), new ArrayList<NewsInfor>());
        homerecyclerview.setAdapter(newsAdapter);
    }

    @Override
    public void onRefresh() {
        // A pull gesture repeats the weather request for the area currently shown. The spinner is
        // stopped by onResult, by onError or by the offline branch of getWeather.
        getWeather();
    }

    @Override
    public void loadmore() {
        // No data is fetched here: after 2000 ms the adapter is told there are no more items. The
        // Handler posts to the looper of the thread that calls loadmore.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                newsAdapter.showNoMore();
            }
        }, 2000);
    }

    private void registerBroadCastReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            //接收定位结果
            @Override
            public void onReceive(Context context, Intent intent) {
                // An empty or missing "area" extra falls back to the default area string, so the
                // label and the preference get a value after any location result.
                String address = intent.getStringExtra("area");
                LogUtils.i("sss", "address------------->" + address);
                if (TextUtils.isEmpty(address)) {
                    locationtv.setText(getActivity().getString(R.string.area));
                } else {
                    locationtv.setText(address);
                }
                // Saving the shown text lets later starts and onResume skip location and use this
                // area.
                ZPreferenceUtils.setPrefString("now_area", locationtv.getText().toString());
                getWeather();
            }

        };
        IntentFilter intentToReceiveFilter = new IntentFilter();
        intentToReceiveFilter.addAction("request_loaction");//只有持有相同的action的接受者才能接收此广播
        getActivity().registerReceiver(broadcastReceiver, intentToReceiveFilter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The strip scrolls only while the fragment is resumed; onPause stops it.
        noticetv.startAutoScroll();
        // Runs on every return to the fragment, so the weather reloads each time from the saved
        // area. Until an area is saved, that value is an empty string and no request is sent.
        locationtv.setText(ZPreferenceUtils.getPrefString("now_area", ""));
        if (!TextUtils.isEmpty(locationtv.getText())) {
            getWeather();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        noticetv.stopAutoScroll();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_location:
                // The current area is passed to the picker, and the choice comes back in
                // onActivityResult under REQUEST_CODE.
                startActivityForResult(new Intent(getActivity(), AreaChooseActivity.class).putExtra("area", locationtv.getText()), REQUEST_CODE);
                break;
            case R.id.layout_highland_product://高原特色产品
                JumpUtil.jump(getActivity(), HighProductActivity.class);
                break;
            case R.id.layout_leisure_agriculture://休闲农业
                JumpUtil.jump(getActivity(), LeisureAgricultureActivity.class);
                break;
            case R.id.layout_ag_capital_enter_product://产品进驻
                JumpUtil.jump(getActivity(), ProductEnterActivity.class);
                break;
            case R.id.layout_agriculture_news://农业新闻
                JumpUtil.jump(getActivity(), AgnewsActivity.class);
                break;
            case R.id.layout_agriculture_technology://农业科技
                JumpUtil.jump(getActivity(), AgriculturalTechnology.class);
                break;
            case R.id.layout_rural_employment://乡村招聘
                JumpUtil.jump(getActivity(), RuralEmploymentActivity.class);
                break;
            case R.id.layout_farmer_service://农民服务
                JumpUtil.jump(getActivity(), FarmerServiceActivity.class);
                break;
            case R.id.layout_find_car_loan://找车
                JumpUtil.jump(getActivity(), FindCarActivity.class);
                break;
            case R.id.layout_ag_doctor://农技百科
                JumpUtil.jump(getActivity(), PlantDiseasesBKActivity.class);
                break;
            case R.id.layout_ag_price://农产品价格
                JumpUtil.jump(getActivity(), PriceActivity.class);
                break;
        }
        // After the local cases, every click also goes to the base class, including clicks on ids
        // not listed here.
        super.onClick(v);
    }

    @Override
    public void onResult(String response) {
        LogUtils.i("sss", "string----------->" + response);
        super.onResult(response);
        // Only case 0, the weather request, is handled here. A reply that arrives with any other
        // value is only logged and passed to the base class.
        switch (currentopreate) {
            case 0://天气
                parseWeather(response);
                LogUtils.i("ssss", loadingDialog.isShowing() + "----");
                dismissDialog();
                if (homerefresh.isRefreshing()) {
                    homerefresh.setRefreshing(false);
                }
                break;
        }
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        // Whatever the failure, the pull-to-refresh spinner is stopped so the user can pull again.
        // Any other handling is left to the base class.
        homerefresh.setRefreshing(false);
    }

    /**
     * 解析天气信息
     *
     * @param response
     */
    private void parseWeather(String response) {
        // A reply that has no "success" anywhere in its text is ignored, and the weather shown
        // before stays on screen.
        if (response.contains("success")) {
            try {
                String results = new JSONObject(response).getString("results");
                // The weather list sits in the first entry of the results array, under
                // weather_data. It is read as a string and parsed again below.
                String weatherstr = ((JSONObject) (new JSONArray(results)).get(0)).getString("weather_data");
                // Gson reads that string as a list, and the first entry is shown with its
                // condition and its temperature on two lines. The condition text also chooses the
                // icon through ImageUtil.
                Weather weather = new Gson().<List<Weather>>fromJson(weatherstr, new TypeToken<List<Weather>>() {
                }.getType()).get(0);
                weathertv.setText(weather.getWeather() + "\n" + weather.getTemperature());
                weatherimg.setImageResource(ImageUtil.getImageresource(weather.getWeather()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering a receiver that was never registered throws, so the flag gates this call.
        if (isregister) {
            getActivity().unregisterReceiver(broadcastReceiver);
            isregister = false;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                // The picked area replaces both the label and the saved preference, so onResume
                // and later starts use it too. The dialog is then shown while the new weather
                // loads.
                locationtv.setText(data.getStringExtra("area"));
                ZPreferenceUtils.setPrefString("now_area", locationtv.getText().toString());
                loadingDialog.show();
                getWeather();
            }
        }
    }

    /**
     * banner holder
     */
    public class LocalImageHolderView implements CBPageAdapter.Holder<Integer> {
        /**
         * Refers to the image inside the page made by the latest createView call; UpdateUI draws
         * into it.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // Each banner page is the home header layout, and its image view is kept for UpdateUI.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_home_header, null);
            imageView = (ImageView) view.findViewById(R.id.img_header);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            // The page's Integer value is passed to loadResImage together with the kept image
            // view.
            new ImageUtil(getActivity()).loadResImage(data, imageView);
        }
    }
}
