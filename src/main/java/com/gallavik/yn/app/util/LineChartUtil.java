/*
 * Styles an MPAndroidChart LineChart and fills it with one line of randomly generated values.
 * setlinechart applies the look and hides the legend, description and right axis. It then calls
 * generateDataLine, whose 30 random points are labelled along the x axis by
 * TimeUtil.getOneMonthList.
 */
package com.gallavik.yn.app.util;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.gallavik.yn.app.R;

import java.util.ArrayList;

public class LineChartUtil {


    public static void setlinechart(LineChart mChart) {

        mChart.setDescription("");
        mChart.setDescriptionColor(Color.BLACK);
        mChart.setDrawGridBackground(false);
        mChart.getLegend().setEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);

        XAxis xl = mChart.getXAxis();
        xl.setDrawGridLines(false);
        xl.setSpaceBetweenLabels(2);
        int lineColor = mChart.getResources().getColor(R.color.common_bg);
        xl.setAxisLineColor(lineColor);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisLineColor(lineColor);
        leftAxis.setGridColor(lineColor);
        // Caps the left axis at 20 while the generated values run from 0 to 14, leaving headroom
        // above the line.
        leftAxis.setAxisMaxValue(20f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        // Data is set after the axes are configured, and animateX then draws the line from left to
        // right over 750 milliseconds.
        mChart.setData(generateDataLine());
        mChart.animateX(750);
    }

    /**
     * generates a random ChartData object with just one DataSet  最高气温
     */
    private static LineData generateDataLine() {

        ArrayList<Entry> e1 = new ArrayList<Entry>();

        for (int i = 0; i < 30; i++) {
            // Math.random() * 15 cast to int gives a whole value from 0 to 14; the second argument
            // is the x index i, from 0 to 29.
            e1.add(new Entry((int) (Math.random() * 15), i));
        }

        LineDataSet d1 = new LineDataSet(e1, "最高温度");
        // Cubic mode draws the line as a smoothed curve through the points instead of straight
        // segments.
        d1.setDrawCubic(true);
        d1.setLineWidth(2.5f);
        d1.setCircleSize(3f);
        d1.setValueTextSize(8f);
        d1.setColor(ColorTemplate.VORDIPLOM_COLORS[4]);
        d1.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[4]);
        d1.setValueTextColor(Color.BLACK);
        d1.setLabel("最高温度");
        d1.setDrawValues(true);
        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
        sets.add(d1);

        LineData cd = new LineData(TimeUtil.getOneMonthList(), sets);
        return cd;
    }

    private static ArrayList<String> getMonths() {

        ArrayList<String> m = new ArrayList<String>();
        m.add("Jan");
        m.add("Feb");
        m.add("Mar");
        m.add("Apr");
        m.add("May");
        m.add("Jun");
        m.add("Jun");

        return m;
    }


}
