/*
 * Stand-in for the MPAndroidChart library (its 2.x API), written from this app's calls (not the
 * library's source): a y axis, from zero (or the lowest value below it) to its maximum, which is
 * the highest value unless one is set.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float axisMaxValue = Float.NaN;

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    /** NaN while none is set. */
    public float getAxisMaxValue() {
        return axisMaxValue;
    }
}
