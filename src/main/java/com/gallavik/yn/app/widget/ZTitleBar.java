package com.gallavik.yn.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallavik.yn.app.R;

/**
 * The screens' title bar: back on the left, the title in the middle, an action on the right. The
 * two sides call the activity's onLeftClick(View) and onRightClick(View) (android:onClick in
 * layout_ztitlebar).
 */
public class ZTitleBar extends RelativeLayout {
    private final TextView titleView;

    public ZTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_ztitlebar, this, true);
        setBackgroundResource(R.color.title_color);
        titleView = (TextView) findViewById(R.id.ztitlebar_title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
