/*
 * Stand-in for the com.baiiu.filter drop-down filter library, written from this app's calls (not
 * the library's source): a row of equal tabs, one per title, each with an arrow. A tap opens the
 * tapped tab (it turns coloured, its arrow points up) or, if it was open, closes it, and tells the
 * listener the tab, its position and whether it was open before the tap.
 */
package com.baiiu.filter.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FixedTabIndicator extends LinearLayout {
    static final int ACCENT = 0xFF2E7D32;
    static final int TEXT = 0xFF333333;

    public interface OnItemClickListener {
        void onItemClick(View v, int position, boolean open);
    }

    private final Paint linePaint = new Paint();
    private OnItemClickListener onItemClickListener;

    public FixedTabIndicator(Context context) {
        this(context, null);
    }

    public FixedTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        linePaint.setColor(0xFFDDDDDD);
    }

    public void setTitles(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setMaxLines(1);
            tab.setEllipsize(TextUtils.TruncateAt.END);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{ACCENT, TEXT}));
            tab.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow(), null);
            tab.setCompoundDrawablePadding(dp(4));
            tab.setPadding(dp(8), dp(12), dp(8), dp(12));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean open = v.isSelected();
                    for (int j = 0; j < getChildCount(); j++) {
                        getChildAt(j).setSelected(false);
                    }
                    v.setSelected(!open);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position, open);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TextView getChildAtCurPos(int position) {
        return (TextView) getChildAt(position);
    }

    /** A small triangle: down when closed, up and coloured when open. */
    private StateListDrawable arrow() {
        StateListDrawable arrow = new StateListDrawable();
        arrow.addState(new int[]{android.R.attr.state_selected}, triangle(true, ACCENT));
        arrow.addState(new int[]{}, triangle(false, 0xFF999999));
        return arrow;
    }

    private ShapeDrawable triangle(boolean up, int color) {
        Path path = new Path();
        if (up) {
            path.moveTo(0, 6);
            path.lineTo(5, 0);
            path.lineTo(10, 6);
        } else {
            path.moveTo(0, 0);
            path.lineTo(5, 6);
            path.lineTo(10, 0);
        }
        path.close();
        ShapeDrawable triangle = new ShapeDrawable(new PathShape(path, 10, 6));
        triangle.getPaint().setColor(color);
        triangle.setIntrinsicWidth(dp(10));
        triangle.setIntrinsicHeight(dp(6));
        return triangle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, getHeight() - dp(1), getWidth(), getHeight(), linePaint);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
