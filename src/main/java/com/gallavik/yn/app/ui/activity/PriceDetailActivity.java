/*
 * Shows one item's price history. The PriceInfor from the intent fills the header texts, then a
 * form POST fetches past prices, and onResult draws them as a line chart. The radio group picks a
 * window through chooseDayType. The form builders turn it into 7, 30 or 90 days, and onResult uses
 * it to pick the drawing method. Items whose agri type equals the herbal-medicine string use their
 * own endpoint, query form and row bean. The same test is repeated when the request is made and
 * when the reply is parsed, so the two stay paired.
 */
package com.gallavik.yn.app.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.HerbalmedicineInfor;
import com.gallavik.yn.app.model.bean.PriceInfor;
import com.gallavik.yn.app.model.bean.SearchParam;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.TimeUtil;
import com.gallavik.yn.app.util.ZToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own radio group. Each HTTP call passes this activity as its last argument, and
 * onResult and onError handle the reply.
 */
public class PriceDetailActivity extends BaseTitleActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tv_variety_name)
    TextView varietyNametv;
    @BindView(R.id.tv_price_source)
    TextView priceSourcetv;
    @BindView(R.id.tv_current_price)
    TextView currentPricetv;
    @BindView(R.id.tv_price_date)
    TextView pricedatetv;
    @BindView(R.id.rg_price_choose)
    RadioGroup pricechooserg;
    @BindView(R.id.linechart_price_detail)
    LineChart lineChart;
    /**
     * Prices and their x labels, filled together by onResult, so index i of one list matches index
     * i of the other.
     */
    private List<Float> dataList=new ArrayList<>();
    private List<String> dateList =new ArrayList<>();
    /**
     * Static, so the static setlinechart can store the left axis here for the set*LineData
     * methods, which raise its maximum. Every instance of this activity shares it.
     */
    private static YAxis leftAxis;
    private PriceInfor priceInfor;
    private Typeface mTf;
    private static double currentPrice;
    private List<SearchParam> searchParamList=new ArrayList<>();
    /**
     * Window length sent to the server. It is overwritten from chooseDayType each time a form is
     * built.
     */
    private int days=7;
    private int chooseDayType=0;//0一周 1一个月 2三个月
    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        initTopbar(this,getString(R.string.variety_detail));
        // The intent must carry a PriceInfor under "intent_data". Its fields fill the header, and
        // its name, market, specification and city drive the queries.
        priceInfor=(PriceInfor)getIntent().getSerializableExtra("intent_data");
        LogUtils.i("ppp","detail----------------??>"+new Gson().toJson(priceInfor));
        if(!TextUtils.isEmpty(priceInfor.getAgricuture())){
            varietyNametv.setText(priceInfor.getAgricuture());
        }
        if(!TextUtils.isEmpty(priceInfor.getCreateDate())){
            // Keeps only the first 10 characters, the yyyy-MM-dd part of a longer timestamp.
            // Shorter strings are shown whole.
            pricedatetv.setText(priceInfor.getCreateDate().length()>10?priceInfor.getCreateDate().substring(0,10):priceInfor.getCreateDate());
        }
        if(!TextUtils.isEmpty(priceInfor.getAgriPrice())){
            currentPricetv.setText(priceInfor.getAgriPrice());
        }
        if(!TextUtils.isEmpty(priceInfor.getAgriMarketName())){
            priceSourcetv.setText(priceInfor.getAgriMarketName());
        }
        // onResult clears and refills this list from the reply's dates before any chart is drawn.
        dateList =TimeUtil.getOneMonthList();
        // A non-empty getAgriPrice must hold a decimal number here, because Double.valueOf throws
        // NumberFormatException on anything else.
        if(!TextUtils.isEmpty(priceInfor.getAgriPrice())){
            currentPrice= Double.valueOf(priceInfor.getAgriPrice());
        }
        // Marks the group's first button as selected at start, while chooseDayType keeps its
        // default of 0.
        RadioButton radioButton=(RadioButton) pricechooserg.getChildAt(0);
        radioButton.setChecked(true);
        // Must run before any reply is drawn, because it assigns leftAxis, which the set*LineData
        // methods use.
        setlinechart(lineChart);
        showDialog();
        // The agri type chooses the endpoint. Herbal medicine goes to its own query format, and
        // every other type uses the general price query.
        if(priceInfor.getAgriType().equals(getString(R.string.chinese_herbal_medicine))){
            getChmPrice();
        }else{
            getPrice();
        }
    }
    //通用品种价格
    private  void getPrice(){
        // With no connection no request is made, so the dialog opened by the caller is closed here
        // instead of in onResult or onError.
        if(CommonUtils.isNetWorkConnected(this)){
            OkHttpUtils.post("http://api.example/ExpertTec/YN_AgriMarketPrice/GridPageJsonS",initPriceBuild(chooseDayType).build(),this);
        }else{
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }
    //中草药价格
    private  void getChmPrice(){
        if(CommonUtils.isNetWorkConnected(this)){
            OkHttpUtils.post("http://api.example/ExpertTec/YN_TradMedicine/GridPageJsonS_All",initChmBuild(chooseDayType).build(),this);
        }else{
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    /**
     * Builds the herbal-medicine form. Four AND-joined filters (release date within the last days
     * days, same name, same specification, same city) are sent as JSON in ParameterJson.
     * searchParamList is cleared first, so repeated window changes don't stack old filters. A
     * chooseDayType outside 0 to 2 keeps whatever days already held.
     */
    private FormBody.Builder initChmBuild(int chooseDayType) {
        searchParamList.clear();
        switch (chooseDayType){
            case 0:
                days=7;
                break;
            case 1:
                days=30;
                break;
            case 2:
                days=90;
                break;
        }
        SearchParam searchParam=new SearchParam();
        SearchParam searchParam1=new SearchParam();
        SearchParam searchParam2=new SearchParam();
        SearchParam searchParam3=new SearchParam();

        searchParam.setParamName("release_date");
        searchParam.setLogic("AND");
        searchParam.setOperation("BeforeDay");
        searchParam.setParamValue(String.valueOf(days));

        searchParam1.setParamName("name");
        searchParam1.setLogic("AND");
        searchParam1.setOperation("Equal");
        searchParam1.setParamValue(priceInfor.getAgricuture());

        searchParam2.setParamName("specification");
        searchParam2.setLogic("AND");
        searchParam2.setOperation("Equal");
        searchParam2.setParamValue(priceInfor.getSpecification());

        searchParam3.setParamName("city");
        searchParam3.setLogic("AND");
        searchParam3.setOperation("Equal");
        searchParam3.setParamValue(priceInfor.getCity());

        searchParamList.add(searchParam);
        searchParamList.add(searchParam1);
        searchParamList.add(searchParam2);
        searchParamList.add(searchParam3);
        FormBody.Builder builder = new FormBody.Builder();
        // Asks for one page of at most 90 rows, sorted by release_date ascending, so points run
        // oldest to newest from left to right.
        builder.add("rows","90");
        builder.add("page", String.valueOf(1));
        builder.add("sord","asc");
        builder.add("sidx","release_date");
        LogUtils.i("chm","chm------------------->"+new Gson().toJson(searchParamList));
        builder.add("ParameterJson",new Gson().toJson(searchParamList));
        return builder;

    }

    /**
     * Builds the general-item form. Market id, item name and days are sent as plain fields, and
     * rows are requested in ascending CreateDate order, at most 90 on page 1.
     */
    private FormBody.Builder initPriceBuild(int chooseDayType) {
        switch (chooseDayType){
            case 0:
                days=7;
                break;
            case 1:
                days=30;
                break;
            case 2:
                days=90;
                break;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rows","90");
        builder.add("page", String.valueOf(1));
        builder.add("sord","asc");
        builder.add("sidx","CreateDate");
        builder.add("AgriMarketId",priceInfor.getAgriMarketId());
        builder.add("Agricuture",priceInfor.getAgricuture());
        builder.add("days",String.valueOf(days));
        return builder;
    }

    @Override
    protected void initEvent() {
        // Makes the market name clickable; onClick opens its detail screen.
        pricechooserg.setOnCheckedChangeListener(this);
        priceSourcetv.setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_price_detail;
    }

    /**
     * Styles a chart once: no description, legend, grid or right axis, with x labels at the
     * bottom. It also stores the chart's left axis in the static leftAxis, so the last chart
     * passed here is the one whose axis later data calls adjust.
     */
    public static void  setlinechart(LineChart lineChart1) {
            lineChart1.setDescription("");
            lineChart1.setDescriptionColor(Color.BLACK);
            lineChart1.setDrawGridBackground(false);
            lineChart1.getLegend().setEnabled(false);
            lineChart1.setBackgroundColor(Color.WHITE);
            XAxis xAxis = lineChart1.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setSpaceBetweenLabels(2);
            xAxis.setAxisLineColor(lineChart1.getResources().getColor(R.color.common_bg));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            leftAxis = lineChart1.getAxisLeft();
            leftAxis.setAxisLineColor(lineChart1.getResources().getColor(R.color.common_bg));
            leftAxis.setGridColor(lineChart1.getResources().getColor(R.color.common_bg));
            YAxis rightAxis = lineChart1.getAxisRight();
            rightAxis.setEnabled(false);
    }

    /**
     * Draws the 30-day series. Entry j pairs data[j] with x index j, whose label is xData[j]. The
     * top of the left axis is set to the highest price plus 10; for example, a peak of 8.6 gives
     * 18.6. Collections.max throws on an empty list, which is why onResult calls this only when
     * dataList has items. Point values are not drawn.
     */
    private void setMonthLineData(List<Float> data, List<String> xData) {
        ArrayList<Entry> yVals1 = new ArrayList<>();
        for (int j = 0; j < data.size(); j++) {
            yVals1.add(new Entry(data.get(j), j));
        }
        float maxvalues= Collections.max(data);
        LogUtils.i("sss","data list------------------>"+String.valueOf(data.get(0)));
        leftAxis.setAxisMaxValue(maxvalues+10);
        LineDataSet set1 = new LineDataSet(yVals1, "最高温度");
        set1.setDrawCubic(true);
        //设置折线的宽
        set1.setLineWidth(2.5f);
        //设置小圆点的面积
        set1.setCircleSize(3);
        //设置显示的数据的字体大小
        set1.setValueTextSize(8);
        //设置折线的颜色
        set1.setColor(getResources().getColor(R.color.title_color));
        //设置小圆点的颜色
        set1.setCircleColor(getResources().getColor(R.color.title_color));
        //设置显示数据的字体颜色
        set1.setValueTextColor(Color.BLACK);
        set1.setLabel("最高温度");
        set1.setDrawValues(false);
        ArrayList<LineDataSet> sets = new ArrayList<>();
        sets.add(set1);
        LineData data1 = new LineData(xData, sets);
        lineChart.setData(data1);
        lineChart.animateX(750);
    }

    /**
     * Same drawing as setMonthLineData, used when chooseDayType is 2, the 90-day window.
     */
    private void setThreeLineData(List<Float> data, List<String> xData) {
        ArrayList<Entry> yVals1 = new ArrayList<>();
        for (int j = 0; j < data.size(); j++) {
            yVals1.add(new Entry(data.get(j), j));
        }
        float maxvalues= Collections.max(data);
        LogUtils.i("sss","data list------------------>"+String.valueOf(data.get(0)));
        leftAxis.setAxisMaxValue(maxvalues+10);
        LineDataSet set1 = new LineDataSet(yVals1, "最高温度");
        set1.setDrawCubic(true);
        //设置折线的宽
        set1.setLineWidth(2.5f);
        //设置小圆点的面积
        set1.setCircleSize(3);
        //设置显示的数据的字体大小
        set1.setValueTextSize(8);
        //设置折线的颜色
        set1.setColor(getResources().getColor(R.color.title_color));
        //设置小圆点的颜色
        set1.setCircleColor(getResources().getColor(R.color.title_color));
        //设置显示数据的字体颜色
        set1.setValueTextColor(Color.BLACK);
        set1.setLabel("最高温度");
        set1.setDrawValues(false);
        ArrayList<LineDataSet> sets = new ArrayList<>();
        sets.add(set1);
        LineData data1 = new LineData(xData, sets);
        lineChart.setData(data1);
        lineChart.animateX(750);
    }

    /**
     * Same as the other two, except that setDrawValues(true) prints each point's price, and only
     * the 7-day window does this.
     */
    private void setWeekLineData(List<Float> data, List<String> xData) {
        ArrayList<Entry> yvalues = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            yvalues.add(new Entry(data.get(i), i));
        }
        //set up line data set
        LineDataSet lineset = new LineDataSet(yvalues, "最高温度");
        float maxvalues= Collections.max(data);
        LogUtils.i("sss","data list------------------>"+String.valueOf(data.get(0)));
        leftAxis.setAxisMaxValue(maxvalues+10);
        lineset.setDrawCubic(true);
        //设置折线的宽
        lineset.setLineWidth(2.5f);
        //设置小圆点的面积
        lineset.setCircleSize(3);
        //设置显示的数据的字体大小
        lineset.setValueTextSize(8);
        //设置折线的颜色
        lineset.setColor(getResources().getColor(R.color.title_color));
        //设置小圆点的颜色
        lineset.setCircleColor(getResources().getColor(R.color.title_color));
        //设置显示数据的字体颜色
        lineset.setValueTextColor(Color.BLACK);
        lineset.setLabel("最高温度");
        lineset.setDrawValues(true);
        ArrayList<LineDataSet> sets = new ArrayList<>();
        sets.add(lineset);
        LineData data1 = new LineData(xData, sets);
        lineChart.setData(data1);
        lineChart.animateX(750);

    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The dialog opens before the switch. Each branch clears the old chart so stale lines are
        // not shown while the new window loads.
        showDialog();
        switch (i){
            case R.id.rbt_one_week:
                lineChart.clear();
                chooseDayType=0;
                if(priceInfor.getAgriType().equals(getString(R.string.chinese_herbal_medicine))){
                    getChmPrice();
                }else{
                    getPrice();
                }
                break;
            case R.id.rbt_one_month:
                lineChart.clear();
                chooseDayType=1;
                if(priceInfor.getAgriType().equals(getString(R.string.chinese_herbal_medicine))){
                    getChmPrice();
                }else{
                    getPrice();
                }
                break;
            // This button sets chooseDayType to 2, which the builders turn into a 90-day window.
            case R.id.rbt_three_days:
                lineChart.clear();
                chooseDayType=2;
                if(priceInfor.getAgriType().equals(getString(R.string.chinese_herbal_medicine))){
                    getChmPrice();
                }else{
                    getPrice();
                }
                break;
        }
    }

    @Override
    public void onResult(String result) {
        // Both lists are emptied first, so a reply never appends to the previous window's points.
        dataList.clear();
        dateList.clear();
        LogUtils.i("ppp","price string------------->"+result);
        dismissDialog();
        if(!TextUtils.isEmpty(result)){
            if(priceInfor.getAgriType().equals(getString(R.string.chinese_herbal_medicine))){
                try {
                    // Only the "rows" array of the JSON reply is parsed. A missing key or bad JSON
                    // throws JSONException and skips the whole loop, which leaves both lists
                    // empty, so nothing is drawn.
                    List<HerbalmedicineInfor> hlist=new Gson().fromJson(new JSONObject(result).getString("rows"),new TypeToken<List<HerbalmedicineInfor>>(){}.getType());
                    for(HerbalmedicineInfor herbalmedicineInfor:hlist){
                        LogUtils.i("ppp","price---------->"+priceInfor.getAgriPrice());
                        // A row with a non-numeric price or a short date is skipped, so the two
                        // lists stay index-aligned.
                        try {
                            Float price=Float.valueOf(herbalmedicineInfor.getPrice());
                            // Characters 5 to 9 of a yyyy-MM-dd... string are the MM-dd part used
                            // as the x label.
                            String date=herbalmedicineInfor.getRelease_date().substring(5,10);
                            dataList.add(price);
                            dateList.add(date);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    List<PriceInfor> plist=new Gson().fromJson(new JSONObject(result).getString("rows"),new TypeToken<List<PriceInfor>>(){}.getType());
                    LogUtils.i("ppp","size--------->"+plist.size());
                    // The loop variable shadows the priceInfor field, so inside the loop it names
                    // each reply row, not the item passed in.
                    for(PriceInfor priceInfor:plist){
                        LogUtils.i("ppp","price---------->"+priceInfor.getAgriPrice());
                        try {
                            Float price=Float.valueOf(priceInfor.getAgriPrice());
                            String date=priceInfor.getCreateDate().substring(5,10);
                            dataList.add(price);
                            dateList.add(date);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The drawing method follows the current chooseDayType. With no parsed points the
            // chart stays as it was cleared.
            switch (chooseDayType){
                case 0:
                    if (dataList.size()>0){
                        setWeekLineData(dataList, dateList);
                    }
                    break;
                case 1:
                    if(dataList.size()>0){
                        setMonthLineData(dataList, dateList);
                    }
                    break;
                case 2:
                    if(dataList.size()>0){
                        setThreeLineData(dataList, dateList);
                    }
                    break;

            }
        }
        // The base class's handling runs for every reply, including an empty one.
        super.onResult(result);
    }

    @Override
    public void onError(String error) {
        // Closes the loading dialog on a failed request before the base class handles the error.
        dismissDialog();
        super.onError(error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_price_source:
                // Only a non-empty market name opens MarketDetailActivity, which receives that
                // name as text.
                if(!TextUtils.isEmpty(priceSourcetv.getText())){
                    JumpUtil.jump(this,MarketDetailActivity.class,priceSourcetv.getText().toString());
                }
                break;
        }
        // The base class's onClick runs for every click, including the market name.
        super.onClick(v);
    }
}
