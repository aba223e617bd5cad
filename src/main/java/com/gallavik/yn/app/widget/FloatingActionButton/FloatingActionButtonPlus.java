/*
 * Draws a round accent-coloured button with a white "+" and turns each tap into one call to the
 * registered listener, if there is one. A tap rotates the whole view 45 degrees so the plus reads
 * as a cross, and collapse() sets the rotation back to 0. The rotation is the only open/closed
 * state the view keeps, and nothing here reads it.
 */
package com.gallavik.yn.app.widget.FloatingActionButton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.gallavik.yn.app.R;

/**
 * A round "+" button floating over a list. A tap turns it into "×" and calls the listener;
 * collapse() turns it back.
 */
public class FloatingActionButtonPlus extends AppCompatTextView {

    public interface OnSwitchFabClickListener {
        void onClick();
    }

    /**
     * Null until setOnSwitchFabClickListener is called; a tap with no listener still rotates the
     * button.
     */
    private OnSwitchFabClickListener listener;

    public FloatingActionButtonPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(getResources().getColor(R.color.colorAccent));
        setBackground(circle);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.white));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        setText("+");
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rotation is set to a fixed 45, not toggled, so a second tap leaves the cross
                // in place and calls the listener again.
                setRotation(45);
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public void setOnSwitchFabClickListener(OnSwitchFabClickListener listener) {
        this.listener = listener;
    }

    public void collapse() {
        setRotation(0);
    }
}
