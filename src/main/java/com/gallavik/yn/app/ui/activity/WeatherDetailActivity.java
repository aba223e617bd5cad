/*
 * Shows the weather for one area, whose name arrives in the intent and is placed in the title. A
 * network request for that name returns JSON that fills the current conditions, a four-column
 * forecast grid, a two-column index grid and a day/night temperature line chart. initView sets up
 * the grids and starts the first request, and onResult parses the reply when it arrives. Tapping
 * the title opens AreaChooseActivity; its result stores the chosen area in preferences, renames
 * the title and requests again, because getWeather always reads the title text. Scrolling fades
 * the title bar from transparent to opaque.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.NoStatusBaseActivity;
import com.gallavik.yn.app.model.bean.Area;
import com.gallavik.yn.app.model.bean.Weather;
import com.gallavik.yn.app.model.bean.WeatherIndex;
import com.gallavik.yn.app.ui.adapter.WeatherAdapter;
import com.gallavik.yn.app.ui.adapter.WeatherIndexAdapter;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.Datautil;
import com.gallavik.yn.app.util.DensityUtil;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.FullyGridLayoutManager;
import com.gallavik.yn.app.widget.GridDividerItemDecoration;
import com.gallavik.yn.app.widget.LineChartViewDouble;
import com.zyl.widget.scrowview.ObservableScrollView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherDetailActivity extends NoStatusBaseActivity implements ObservableScrollView.ScrollViewListener {
    @BindView(R.id.img_weather_detail)
    ImageView weatherimg;
    @BindView(R.id.tv_weather_tem)
    TextView temDetailtv;
    @BindView(R.id.tv_weather_detail)
    TextView weatherDetailtv;
    @BindView(R.id.tv_pm)
    TextView pmtv;
    @BindView(R.id.tv_pm_des)
    TextView pmdestv;
    @BindView(R.id.tv_title)
    TextView titletv;
    @BindView(R.id.layout_root)
    RelativeLayout titlelayout;
    @BindView(R.id.tv_wind_detail)
    TextView windtv;
    @BindView(R.id.weather_line)
    LineChartViewDouble weatherlineview;
    @BindView(R.id.layout_main)
    FrameLayout mainlayout;
    @BindView(R.id.recycler_view)
    RecyclerView weatherRecyclerView;
    @BindView(R.id.recycler_view_index)
    RecyclerView indexRecyclerView;
    @BindView(R.id.scrollView_weather)
    ObservableScrollView observableScrollView;
    /**
     * UTF-8 encoded form of the title text, inserted into the request URL.
     */
    private String citydestr;

    /**
     * Day highs and night lows parsed from each forecast entry, indexed by entry order, and handed
     * to the line chart after each parse.
     */
    private int htemlist[] = new int[4];
    private int ltemlist[] = new int[4];
    /**
     * Links the area picker started in onClick to its result in onActivityResult.
     */
    private static final int REQUEST_CODE = 17;

    /**
     * Area name from the intent extra intent_title; it is used only to set the initial title.
     */
    private String citystr;
    @Override
    protected void initView() {
        citystr = getIntent().getStringExtra("intent_title");

        titletv.setText(citystr);
        StatusBarUtil.setTranslucent(this, 112);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        weatherRecyclerView.setLayoutManager(gridLayoutManager);

        FullyGridLayoutManager indexgridLayoutManager = new FullyGridLayoutManager(this, 2);
        // The divider is 0.3 dp converted to pixels and drawn in white between index cells.
        GridDividerItemDecoration spaceDecoration = new GridDividerItemDecoration(DensityUtil.dip2px(this, 0.3f), getResources().getColor(R.color.white));
        indexRecyclerView.setLayoutManager(indexgridLayoutManager);
        indexRecyclerView.addItemDecoration(spaceDecoration);

        // The dialog is shown before the request, and either getWeather, when there is no network,
        // or onResult closes it again.
        showDialog();
        getWeather();
    }

    /**
     * Requests weather for whatever the title currently shows. Without a network the dialog is
     * closed, a toast appears and no request is sent.
     */
    private void getWeather() {
        if (CommonUtils.isNetWorkConnected(this)) {

            try {
                // Encoded as UTF-8 so that non-ASCII area names survive as the location query
                // parameter.
                citydestr = URLEncoder.encode(titletv.getText().toString(),"utf-8");
                OkHttpUtils.get(String.format("http://api.map.baidu.com/telematics/v3/weather?location=%s&output=json&ak=YOUR_BAIDU_AK", citydestr), this);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


        } else {
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    @Override
    protected void initEvent() {
        ButterKnife.findById(this, R.id.left_layout).setOnClickListener(this);
        titletv.setOnClickListener(this);
        observableScrollView.setScrollViewListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_weather_detail;
    }

    @Override
    public void onResult(String result) {
        // Closed first, so it goes away whatever the parsing below does.
        dismissDialog();
        parseWeather(result);
        super.onResult(result);
    }

    private void parseWeather(String result) {
        if (!TextUtils.isEmpty(result)) {

            // A plain substring test on the raw text, not a parsed status field; replies without
            // that word are ignored, and the screen keeps its previous values.
            if (result.contains("success")) {
                try {
                    JSONObject js = new JSONObject(result);
                    String str = js.getString("results");
                    JSONArray jsonArray = new JSONArray(str);
                    // Only the first entry of results is read.
                    JSONObject ja = (JSONObject) jsonArray.get(0);
                    String weatherstr = ja.getString("weather_data");
                    String indexstr = ja.getString("index");
                    String pm25str = ja.getString("pm25");
                    LogUtils.i("sss", "pm25------------->" + pm25str);
                    // pm25 arrives as a string; when it is not empty it is shown, and it is also
                    // converted to an integer to get the description from Datautil.getPm.
                    if (!TextUtils.isEmpty(pm25str)) {
                        pmtv.setText(pm25str);
                        pmdestv.setText(Datautil.getPm(this, Integer.valueOf(pm25str)));
                    }
                    List<Weather> weatherlist = new Gson().fromJson(weatherstr, new TypeToken<List<Weather>>() {
                    }.getType());
                    List<WeatherIndex> indexlist = new Gson().fromJson(indexstr, new TypeToken<List<WeatherIndex>>() {
                    }.getType());
                    // The first forecast entry fills the header: the icon and text from its
                    // weather, its wind, and the current temperature.
                    Weather weather = weatherlist.get(0);
                    if (!TextUtils.isEmpty(weather.getWeather())) {

                        weatherimg.setImageResource(ImageUtil.getImageresource(weather.getWeather()));
                        weatherDetailtv.setText(weather.getWeather());
                    }
                    if (!TextUtils.isEmpty(pm25str)) {
                        pmtv.setText(pm25str);
                    }
                    if (!TextUtils.isEmpty(weather.getWind())) {
                        windtv.setText(weather.getWind());
                    }
                    if (!TextUtils.isEmpty(weather.getDate())) {
                        // The current temperature follows a full-width colon in the date string.
                        // For a date ending in "：18℃)", split gives "18℃)" and replace leaves
                        // "18". Without that colon, the temperature view is left unchanged.
                        if (weather.getDate().contains("：")) {
                            temDetailtv.setText(weather.getDate().split("：")[1].replace("℃)", ""));
                        }
                    }
                    LogUtils.i("sss", "weather------------->" + weatherlist.size());
                    weatherRecyclerView.setAdapter(new WeatherAdapter(this, weatherlist));
                    // Each temperature has the form high ~ low℃. "25 ~ 16℃" splits on the tilde
                    // into "25 " and " 16℃", which give 25 and 16 after trimming and removing the
                    // degree sign.
                    for (int i = 0; i < weatherlist.size(); i++) {
                        String tem = weatherlist.get(i).getTemperature();
                        String htem = tem.split("~")[0].trim();
                        String ltem = tem.split("~")[1].replace("℃", "").trim();
                        LogUtils.i("sss", htem + "---------------" + ltem);
                        htemlist[i] = Integer.valueOf(htem);
                        ltemlist[i] = Integer.valueOf(ltem);
                    }
                    weatherlineview.setTempDay(htemlist);
                    weatherlineview.setTempNight(ltemlist);
                    // invalidate makes the chart redraw with the arrays just set.
                    weatherlineview.invalidate();
                    indexRecyclerView.setAdapter(new WeatherIndexAdapter(this, indexlist));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.left_layout:
                this.finish();
                break;
            case R.id.tv_title:
                // Sends the current title as the area extra and waits for a result under
                // REQUEST_CODE.
                startActivityForResult(new Intent(this, AreaChooseActivity.class).putExtra("area", titletv.getText()), REQUEST_CODE);
                break;
            default:
                break;
        }
        // super.onClick runs after the switch for every view, including after finish.
        super.onClick(v);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The title bar colour stays fixed at RGB (1, 172, 138); only its alpha changes, from 0 at
        // the top to 255 once the scroll passes 350 dp.
        if (y <= 0) {
            titlelayout.setBackgroundColor(Color.argb(0, 1, 172, 138));
        } else if (y > 0 && y <= DensityUtil.dip2px(this, 350)) {
            // A linear ramp: if 350 dp is 700 px, then y = 350 gives scale 0.5 and alpha 127.5,
            // which is cast to 127.
            float scale = (float) y / DensityUtil.dip2px(this, 350);
            float alpha = (255 * scale);
            titlelayout.setBackgroundColor(Color.argb((int) alpha, 1, 172, 138));
        } else {
            titlelayout.setBackgroundColor(Color.argb(255, 1, 172, 138));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
//        If the new area activity set the result is OK ,so handle the business logic code.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            Area area = (Area) data.getSerializableExtra("area");
            String areacode = area.getAreacode();
            LogUtils.i("weather", "areacode------------------>" + areacode);
            // Choosing the default province name forces code 53, whatever the area's own code is.
            if (area.getName().equals(getString(R.string.def_province))) {
                areacode = "53";
            } else {
                // A six-digit code ending in 00 is cut to its first four digits, so 530100 becomes
                // 5301; other codes are kept as given.
                if (areacode.length() == 6 && areacode.substring(4, 6).equals("00")) {
                    areacode = areacode.substring(0, 4);
                }
            }
            // The chosen name and the adjusted code are saved under now_area and now_area_code
            // before the title changes.
            ZPreferenceUtils.setPrefString("now_area", area.getName());
            ZPreferenceUtils.setPrefString("now_area_code", areacode);
            titletv.setText(area.getName());
            // The title is set first because getWeather builds its request from the title text.
            showDialog();
            getWeather();
        }
    }
}
