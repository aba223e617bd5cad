/*
 * Stand-in for the MPAndroidChart library (its 2.x API), written from this app's calls (not the
 * library's source): the chart's legend, a colour mark and the label of each data set.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
