/*
 * Paints the 26 letters A to Z in equal cells down the view's height, with the touched one in the
 * title colour. A touch or drag picks a letter from the y position, and for each new letter it
 * moves the attached ListView to the first Area item whose header equals that letter. Lifting or
 * cancelling the touch clears the highlight.
 */
package com.gallavik.yn.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.Area;

/**
 * The letter index beside an area list: touching a letter scrolls the list to the first area
 * whose header is that letter.
 */
public class MySidebar extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;
    /**
     * Index of the highlighted letter, or -1 when no finger is down.
     */
    private int touched = -1;

    public MySidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter's baseline sits three quarters of the way down its cell.
        float cell = (float) getHeight() / LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            paint.setColor(i == touched ? getResources().getColor(R.color.title_color) : Color.DKGRAY);
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * (i + 0.75f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y to a cell. With a height of 520 and y = 130, 130 / 520 * 26 = 6.5, which
        // truncates to 6, the letter G.
        int index = (int) (event.getY() / getHeight() * LETTERS.length());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touched = -1;
        } else if (index >= 0 && index < LETTERS.length() && index != touched) {
            touched = index;
            jumpTo(LETTERS.substring(index, index + 1));
        }
        invalidate();
        // Returning true keeps the move and up events coming to this view for the whole gesture.
        return true;
    }

    private void jumpTo(String letter) {
        ListAdapter adapter = listView == null ? null : listView.getAdapter();
        // A linear scan that stops at the first match. With no list, no adapter or no matching
        // header, nothing scrolls, but the letter still lights up.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Area && letter.equals(((Area) item).getHeader())) {
                listView.setSelection(i);
                return;
            }
        }
    }
}
