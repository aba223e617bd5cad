/*
 * Shows one variety's price details and a line chart of sample prices around its current price.
 * initView reads a PriceInfor from the intent extra "intent_data", fills the three text views,
 * parses the price into the static currentPrice, styles the chart, and draws the one-week series.
 * The radio group switches among the week series, the month series and a 60-point series through
 * onCheckedChanged. Each switch clears the chart and rebuilds it from fresh random values, so the
 * curve changes every time it is drawn. currentPrice is static and is shared by the static
 * setlinechart and all three series builders.
 */
package com.gallavik.yn.app.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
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
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.PriceInfor;
import com.gallavik.yn.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class PriceDetailActivity2 extends BaseTitleActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.linechart_price_detail)
    LineChart lineChart;
    @BindView(R.id.rg_price_choose)
    RadioGroup pricechooserg;
    @BindView(R.id.tv_variety_name)
    TextView varietyNametv;
    @BindView(R.id.tv_price_source)
    TextView priceSourcetv;
    @BindView(R.id.tv_current_price)
    TextView currentPricetv;
    /**
     * Static so the static setlinechart can read it; a value parsed by one instance stays visible
     * to every later instance until it is overwritten.
     */
    private static double currentPrice;
    private List<String> dateList;
    private PriceInfor priceInfor;
    private Typeface mTf;

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        initTopbar(this, getString(R.string.variety_detail));
        // The extra is cast and dereferenced right away, so starting this screen without a
        // PriceInfor under "intent_data" fails here.
        priceInfor = (PriceInfor) getIntent().getSerializableExtra("intent_data");
        if (!TextUtils.isEmpty(priceInfor.getAgricuture())) {
            varietyNametv.setText(priceInfor.getAgricuture());
        }

        if (!TextUtils.isEmpty(priceInfor.getAgriPrice())) {
            // The unit string is appended to the raw price text, so a price of "12.5" is shown as
            // 12.5 followed by the unit.
            currentPricetv.setText(priceInfor.getAgriPrice() + getString(R.string.price_unit));
        }

        if (!TextUtils.isEmpty(priceInfor.getAgriMarketName())) {
            priceSourcetv.setText(priceInfor.getAgriMarketName());
        }

        dateList = TimeUtil.getOneMonthList();
        // An empty or non-numeric price is treated as 0. This must run before setlinechart, which
        // sizes the axis from it.
        try {
            currentPrice = Double.valueOf(priceInfor.getAgriPrice());
        } catch (NumberFormatException e) {
            currentPrice = 0;
        }
        ((RadioButton) pricechooserg.getChildAt(0)).setChecked(true);
        setlinechart(lineChart);
        setWeekLineData();
    }

    @Override
    protected void initEvent() {
        pricechooserg.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_price_detail;
    }


    /**
     * 设置线的属性
     */
    public static void setlinechart(LineChart lineChart) {
        lineChart.setDescription("");
        lineChart.setDescriptionColor(Color.BLACK);
        lineChart.setDrawGridBackground(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setBackgroundColor(Color.WHITE);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setAxisLineColor(lineChart.getResources().getColor(R.color.common_bg));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisLineColor(lineChart.getResources().getColor(R.color.common_bg));
        leftAxis.setGridColor(lineChart.getResources().getColor(R.color.common_bg));
        // The top of the left axis sits 5 above the current price, so a price of 12.5 gives a top
        // of 17.5; the series values reach at most 1.5 above the price. No minimum is set here.
        leftAxis.setAxisMaxValue((float) (currentPrice + 5));

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    private void setMonthLineData() {
        // Clearing first means any earlier series is dropped before the new data is built.
        lineChart.clear();

        ArrayList<Entry> yVals = new ArrayList<>();

        for (int i = 0; i < 30; i++) {
            // Math.random() * 10 * 0.15 lies in [0, 1.5), so with currentPrice 12 each point falls
            // between 12.0 and just under 13.5. A price parsed as 0 gives points between 0 and
            // 1.5.
            double val = Math.random() * 10 * 0.15d + currentPrice;
            // The loop index is used as the x position, so the points line up with the labels at
            // positions 0 to 29.
            yVals.add(new Entry((float) val, i));
        }
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals, "最高温度");
        set1.setDrawCubic(true);
        set1.setLineWidth(2.5f);
        set1.setCircleSize(3f);
        set1.setValueTextSize(8f);
        set1.setColor(getResources().getColor(R.color.title_color));
        set1.setCircleColor(getResources().getColor(R.color.title_color));
        set1.setValueTextColor(Color.BLACK);
        set1.setLabel("最高温度");
        // Value labels are hidden for the 30-point series.
        set1.setDrawValues(false);
        // create a data object with the datasets
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        LineData data = new LineData(TimeUtil.getOneMonthList(), dataSets);
        lineChart.setData(data);

        // Animates the line along the x axis over 750 milliseconds.
        lineChart.animateX(750);

    }

    private void setThreeLineData() {
        lineChart.clear();

        ArrayList<Entry> yVals = new ArrayList<>();

        // Same building steps as the month series, but with 60 points labelled by
        // getThreeMonthList.
        for (int i = 0; i < 60; i++) {
            double val = Math.random() * 10 * 0.15d + currentPrice;
            yVals.add(new Entry((float) val, i));
        }
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals, "最高温度");
        set1.setDrawCubic(true);
        set1.setLineWidth(2.5f);
        set1.setCircleSize(3f);
        set1.setValueTextSize(8f);
        set1.setColor(getResources().getColor(R.color.title_color));
        set1.setCircleColor(getResources().getColor(R.color.title_color));
        set1.setValueTextColor(Color.BLACK);
        set1.setLabel("最高温度");
        set1.setDrawValues(false);
        // create a data object with the datasets
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        LineData data = new LineData(TimeUtil.getThreeMonthList(), dataSets);
        lineChart.setData(data);

        lineChart.animateX(750);
    }

    /**
     * 填充数据
     */
    private void setWeekLineData() {
        lineChart.clear();

        ArrayList<Entry> yVals = new ArrayList<>();

        // Only 7 points here, which matches the week label list passed to LineData below.
        for (int i = 0; i < 7; i++) {
            double val = Math.random() * 10 * 0.15d + currentPrice;
            yVals.add(new Entry((float) val, i));
        }
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals, "最高温度");
        set1.setDrawCubic(true);
        set1.setLineWidth(2.5f);
        set1.setCircleSize(3f);
        set1.setValueTextSize(8f);
        set1.setColor(getResources().getColor(R.color.title_color));
        set1.setCircleColor(getResources().getColor(R.color.title_color));
        set1.setValueTextColor(Color.BLACK);
        set1.setLabel("最高温度");
        // Unlike the 30-point and 60-point series, this 7-point series shows a value label on each
        // point.
        set1.setDrawValues(true);
        // create a data object with the datasets
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        LineData data = new LineData(TimeUtil.getOneWeekList(), dataSets);
        lineChart.setData(data);

        lineChart.animateX(750);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch rebuilds the chart from new random values, so selecting the same range again
        // draws a different curve. The rbt_three_days button draws the 60-point series. Any id not
        // listed here leaves the chart as it is.
        switch (checkedId) {
            case R.id.rbt_one_week:
                setWeekLineData();
                break;
            case R.id.rbt_one_month:
                setMonthLineData();
                break;
            case R.id.rbt_three_days:
                setThreeLineData();
                break;
        }
    }
}
