/*
 * Scales two integer series to one shared vertical range and draws each one as a polyline with a
 * dot and a degree label at every point. onDraw first finds the lowest and highest value across
 * both arrays. drawLine then maps each value into the view height less a margin at the top and
 * bottom, and places point i at the centre of slot i of the width. The setters only swap the
 * arrays.
 */
package com.gallavik.yn.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two temperature lines over the forecast days: the day's highs (orange, labels above) and the
 * night's lows (blue, labels below), one point per day, spread across the width.
 */
public class LineChartViewDouble extends View {
    private static final int DAY_COLOR = Color.rgb(0xFB, 0x8C, 0x00);
    private static final int NIGHT_COLOR = Color.rgb(0x1E, 0x88, 0xE5);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int[] tempDay = new int[0];
    private int[] tempNight = new int[0];

    public LineChartViewDouble(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        line.setStrokeWidth(2 * density);
        label.setTextAlign(Paint.Align.CENTER);
        label.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        label.setColor(Color.DKGRAY);
    }

    public void setTempDay(int[] tempDay) {
        this.tempDay = tempDay;
    }

    public void setTempNight(int[] tempNight) {
        this.tempNight = tempNight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int[] temps : new int[][]{tempDay, tempNight}) {
            for (int t : temps) {
                min = Math.min(min, t);
                max = Math.max(max, t);
            }
        }
        // The min and max are only left untouched when both arrays are empty, so an empty chart
        // draws nothing.
        if (min > max) {
            return;
        }
        float margin = 24 * density;
        // The span is at least 1, so equal values do not divide by zero and all land on the bottom
        // line. Example: day {20, 24} and night {10, 12} give min 10 and span 14.
        float span = Math.max(max - min, 1);
        float height = getHeight() - 2 * margin;
        // A negative offset raises the day labels 8 dp above their points. The night labels sit 18
        // dp below, which leaves room for the text height under the baseline.
        drawLine(canvas, tempDay, DAY_COLOR, min, span, margin, height, -8 * density);
        drawLine(canvas, tempNight, NIGHT_COLOR, min, span, margin, height, 18 * density);
    }

    private void drawLine(Canvas canvas, int[] temps, int color, int min, float span, float margin,
                          float height, float labelOffset) {
        line.setColor(color);
        // Each value gets one slot of the width and sits at the slot's centre. With a width of 400
        // and 2 values, the step is 200 and x is 100 and 300. The max with 1 guards an empty
        // array.
        float step = (float) getWidth() / Math.max(temps.length, 1);
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < temps.length; i++) {
            float x = step * (i + 0.5f);
            // Higher values get smaller y. With margin 24, height 152, min 10 and span 14, the
            // value 24 maps to y 24 and the value 10 maps to y 176.
            float y = margin + height * (1 - (temps[i] - min) / span);
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, line);
            }
            canvas.drawCircle(x, y, 3 * density, line);
            canvas.drawText(temps[i] + "°", x, y + labelOffset, label);
            lastX = x;
            lastY = y;
        }
    }
}
