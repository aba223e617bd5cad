/*
 * Stand-in for the com.zyl.widget scroll view library, written from this app's calls (not the
 * library's source): a GridView that is as tall as all its rows, so that it shows them all inside
 * a scroll view instead of scrolling itself.
 */
package com.zyl.widget.scrowview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomGridView extends GridView {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
