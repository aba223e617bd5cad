/*
 * Stand-in for the MPAndroidChart library (its 2.x API), written from this app's calls (not the
 * library's source): a view that draws its LineData on its Canvas. The left y axis runs from zero
 * (or the lowest value below it) to its maximum with labelled grid lines, the x labels sit under
 * the plot, each data set is a straight or cubic line with a circle on each value and, if asked,
 * the value above it. animateX reveals the lines from left to right.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The view only draws: unlike MPAndroidChart's LineChart, it has no touch handling, so the chart
 * cannot be dragged, zoomed or have a value highlighted by tapping.
 */
public class LineChart extends View {
    private static final int Y_LABELS = 6;
    private static final float CUBIC_INTENSITY = 0.2f;

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat format = new DecimalFormat("0.##");
    /**
     * An empty description draws no text here, while MPAndroidChart 2.x starts with the
     * description "Description" and shows it until the app sets another one.
     */
    private String description = "";
    private int descriptionColor = Color.BLACK;
    private boolean drawGridBackground = true;
    private LineData data;
    private float phaseX = 1f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String desc) {
        description = desc;
        invalidate();
    }

    public void setDescriptionColor(int color) {
        descriptionColor = color;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(LineData data) {
        this.data = data;
        phaseX = 1f;
        invalidate();
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(10));
        int entries = 0;
        float min = 0f;
        float max = Float.NEGATIVE_INFINITY;
        int xCount = data == null || data.getXVals() == null ? 0 : data.getXVals().size();
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry entry : set.getYVals()) {
                    entries++;
                    min = Math.min(min, entry.getVal());
                    max = Math.max(max, entry.getVal());
                    xCount = Math.max(xCount, entry.getXIndex() + 1);
                }
            }
        }
        if (entries == 0) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        if (!Float.isNaN(axisLeft.getAxisMaxValue())) {
            max = axisLeft.getAxisMaxValue();
        }
        if (max <= min) {
            max = min + 1;
        }

        float textHeight = paint.getFontSpacing();
        float left = dp(8) + (axisLeft.isEnabled() ? paint.measureText(format.format(max)) + dp(6) : 0);
        float right = getWidth() - dp(12) - (axisRight.isEnabled() ? paint.measureText(format.format(max)) + dp(6) : 0);
        float bottom = getHeight() - dp(6) - (xAxis.isEnabled() ? textHeight + dp(4) : 0)
                - (legend.isEnabled() || !TextUtils.isEmpty(description) ? textHeight : 0);
        RectF plot = new RectF(left, dp(12), right, bottom);

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, paint);
        }
        drawYAxis(canvas, axisLeft, plot, min, max, plot.left, Paint.Align.RIGHT, -dp(6));
        drawYAxis(canvas, axisRight, plot, min, max, plot.right, Paint.Align.LEFT, dp(6));
        drawXAxis(canvas, plot, xCount, textHeight);

        canvas.save();
        canvas.clipRect(0, 0, plot.left + (plot.width() + dp(12)) * phaseX, getHeight());
        for (LineDataSet set : data.getDataSets()) {
            drawLine(canvas, set, plot, min, max, xCount);
        }
        canvas.restore();

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(10));
        if (!TextUtils.isEmpty(description)) {
            paint.setColor(descriptionColor);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - dp(6), getHeight() - dp(6), paint);
        }
        if (legend.isEnabled()) {
            float x = dp(6);
            paint.setTextAlign(Paint.Align.LEFT);
            for (LineDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, getHeight() - dp(6) - dp(8), x + dp(8), getHeight() - dp(6), paint);
                x += dp(12);
                paint.setColor(Color.DKGRAY);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, getHeight() - dp(6), paint);
                x += paint.measureText(label) + dp(12);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, RectF plot, float min, float max, float x,
                           Paint.Align align, float labelOffset) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setStrokeWidth(dp(0.5f));
        paint.setTextAlign(align);
        for (int i = 0; i < Y_LABELS; i++) {
            // With min 0 and max 100, the six labels read 0, 20, 40, 60, 80 and 100, because the
            // range is cut into five equal steps. MPAndroidChart instead rounds its label interval
            // to a readable value, so its labels need not land exactly on the minimum and maximum.
            float value = min + (max - min) * i / (Y_LABELS - 1);
            float y = plot.bottom - plot.height() * i / (Y_LABELS - 1);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(format.format(value), x + labelOffset, y + paint.getTextSize() / 3, paint);
        }
        paint.setColor(axis.getAxisLineColor());
        paint.setStrokeWidth(dp(1));
        canvas.drawLine(x, plot.top, x, plot.bottom, paint);
    }

    private void drawXAxis(Canvas canvas, RectF plot, int xCount, float textHeight) {
        if (!xAxis.isEnabled()) {
            return;
        }
        List<String> labels = data.getXVals();
        // Here the spacing value counts the labels skipped between drawn ones, so a value of 2
        // draws indices 0, 3, 6 and so on. In MPAndroidChart 2.x, setSpaceBetweenLabels is a
        // minimum gap measured in characters, and the library works out how many labels to skip
        // from the view's width.
        int step = xAxis.getSpaceBetweenLabels() + 1;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(dp(0.5f));
        for (int i = 0; i < xCount; i += step) {
            float x = xPosition(plot, i, xCount);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, plot.top, x, plot.bottom, paint);
            }
            if (labels != null && i < labels.size() && labels.get(i) != null) {
                paint.setColor(Color.DKGRAY);
                // X labels always sit under the plot here, whereas MPAndroidChart 2.x puts the x
                // axis at the top unless its position is changed.
                canvas.drawText(labels.get(i), x, plot.bottom + dp(4) + textHeight * 0.8f, paint);
            }
        }
        paint.setColor(xAxis.getAxisLineColor());
        paint.setStrokeWidth(dp(1));
        canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
    }

    private float xPosition(RectF plot, int xIndex, int xCount) {
        return xCount <= 1 ? plot.centerX() : plot.left + plot.width() * xIndex / (xCount - 1);
    }

    private void drawLine(Canvas canvas, LineDataSet set, RectF plot, float min, float max, int xCount) {
        List<Entry> entries = set.getYVals();
        if (entries.isEmpty()) {
            return;
        }
        float[] xs = new float[entries.size()];
        float[] ys = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            xs[i] = xPosition(plot, entries.get(i).getXIndex(), xCount);
            ys[i] = plot.bottom - plot.height() * (entries.get(i).getVal() - min) / (max - min);
        }
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        int last = xs.length - 1;
        for (int i = 1; i <= last; i++) {
            if (set.isDrawCubicEnabled()) {
                // the curve leaves each point along the line from its neighbour before to the one after
                int before = Math.max(i - 2, 0);
                int after = Math.min(i + 1, last);
                path.cubicTo(xs[i - 1] + (xs[i] - xs[before]) * CUBIC_INTENSITY,
                        ys[i - 1] + (ys[i] - ys[before]) * CUBIC_INTENSITY,
                        xs[i] - (xs[after] - xs[i - 1]) * CUBIC_INTENSITY,
                        ys[i] - (ys[after] - ys[i - 1]) * CUBIC_INTENSITY, xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(set.getValueTextSize()));
        float radius = dp(set.getCircleSize());
        for (int i = 0; i < xs.length; i++) {
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(xs[i], ys[i], radius, paint);
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                canvas.drawText(format.format(entries.get(i).getVal()), xs[i], ys[i] - radius - dp(3), paint);
            }
        }
    }
}
