/*
 * Draws a grey full ring with a title-coloured arc over it, the arc's length matching progress /
 * max, and the whole percentage written in the centre. Both setters store the value and call
 * invalidate, and onDraw recomputes everything from the view size and the two fields.
 */
package com.gallavik.yn.app.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.gallavik.yn.app.R;

/**
 * A ring that fills clockwise with the progress, the percentage written inside.
 */
public class CBProgressBar extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    private int progress;

    public CBProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        text.setColor(getResources().getColor(R.color.home_text_black_color));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Pulls the oval in by half the stroke so the thick line stays inside the view and is not
        // clipped at the edges.
        float inset = ring.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        ring.setColor(getResources().getColor(R.color.common_bg));
        canvas.drawArc(bounds, 0, 360, false, ring);
        // Multiplying as a long keeps large progress values from overflowing. The result is capped
        // at 100, and a max of 0 or less shows 0%. Example: progress 37 and max 200 give 3700 /
        // 200 = 18, rounded down.
        int percent = max > 0 ? (int) Math.min(100, 100L * progress / max) : 0;
        ring.setColor(getResources().getColor(R.color.title_color));
        // Starts at 12 o'clock, since -90 degrees is the top, and sweeps clockwise. 18% sweeps
        // 64.8 degrees.
        canvas.drawArc(bounds, -90, 360f * percent / 100, false, ring);
        // The ascent is negative, so subtracting half of ascent + descent moves the baseline down
        // to centre the glyphs vertically.
        canvas.drawText(percent + "%", getWidth() / 2f, getHeight() / 2f - (text.ascent() + text.descent()) / 2, text);
    }
}
