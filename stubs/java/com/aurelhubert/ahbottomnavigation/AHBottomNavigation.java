/*
 * Stand-in for the com.aurelhubert.ahbottomnavigation bottom bar library, written from this app's calls
 * (not the library's source). Every served version holds at most five items and the price monitor adds six,
 * so the bar is this plain one: a row of items, each an icon over its title, as many as are added; the
 * selected one in the accent colour, the others grey. A tap selects an item and tells the listener.
 */
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AHBottomNavigation extends LinearLayout {
    private static final int INACTIVE_COLOR = 0xFF747474;

    public enum TitleState { SHOW_WHEN_ACTIVE, ALWAYS_SHOW }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private int currentItem = 0;
    private int accentColor = 0xFF3F51B5;
    private float activeTextSize = sp(14);
    private float inactiveTextSize = sp(12);
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private OnTabSelectedListener listener;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    public void addItem(AHBottomNavigationItem item) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        int padding = (int) sp(6);
        cell.setPadding(0, padding, 0, padding);
        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(item.drawable == null ? null : item.drawable.mutate());
        cell.addView(icon, new LayoutParams((int) sp(24), (int) sp(24)));
        TextView title = new TextView(getContext());
        title.setText(item.title);
        title.setSingleLine(true);
        cell.addView(title);
        final int position = getChildCount();
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position);
            }
        });
        addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        refresh();
    }

    public void removeAllItems() {
        removeAllViews();
        currentItem = 0;
    }

    /** Selects the item and calls the listener with (position, whether it was already the selected one). */
    public void setCurrentItem(int position) {
        boolean wasSelected = position == currentItem;
        currentItem = position;
        refresh();
        if (listener != null) {
            listener.onTabSelected(position, wasSelected);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setAccentColor(int color) {
        accentColor = color;
        refresh();
    }

    public void setTitleState(TitleState state) {
        titleState = state;
        refresh();
    }

    /** Title sizes in pixels, of the selected item and of the others. */
    public void setTitleTextSize(float activeSize, float inactiveSize) {
        activeTextSize = activeSize;
        inactiveTextSize = inactiveSize;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout cell = (LinearLayout) getChildAt(i);
            boolean selected = i == currentItem;
            int color = selected ? accentColor : INACTIVE_COLOR;
            ImageView icon = (ImageView) cell.getChildAt(0);
            if (icon.getDrawable() != null) {
                icon.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            TextView title = (TextView) cell.getChildAt(1);
            title.setTextColor(color);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? activeTextSize : inactiveTextSize);
            title.setVisibility(selected || titleState == TitleState.ALWAYS_SHOW ? VISIBLE : GONE);
        }
    }

    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
