/*
 * Gives a Button a rounded, single-colour background built in code from XML attributes, with a
 * translucent version of the same colour while pressed. When the button is created without
 * attributes, init does nothing and the platform button background stays.
 */
package com.gallavik.yn.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.gallavik.yn.app.R;

public class Zbutton  extends  Button{

    StateListDrawable drawable = new StateListDrawable();
    GradientDrawable selecteddrawable=new GradientDrawable();
    GradientDrawable normaldrawable=new GradientDrawable();

    public Zbutton(Context context) {
        super(context);
        init(null);
    }

    public Zbutton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public Zbutton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void init(AttributeSet attr){
        if(attr!=null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attr, R.styleable.ZButton);
            // Reads the first two ZButton attributes by index: a dimension with a fallback of 5
            // pixels as the corner radius, and a colour that falls back to dark gray.
            float cornerradius = typedArray.getDimension(0, 5);
            int normalcolor = typedArray.getColor(1, Color.DKGRAY);
            selecteddrawable.setCornerRadius(cornerradius);
            // Keeps the RGB and sets alpha to 200 of 255, so a normal colour of 0xFF3366CC becomes
            // 0xC83366CC when pressed.
            selecteddrawable.setColor(Color.argb(200, Color.red(normalcolor), Color.green(normalcolor), Color.blue(normalcolor)));
            normaldrawable.setCornerRadius(cornerradius);
            normaldrawable.setColor(normalcolor);
            // The pressed state goes in first because a StateListDrawable uses the first entry
            // that matches.
            drawable.addState(new int[]{android.R.attr.state_pressed}, selecteddrawable);
            drawable.addState(new int[]{-android.R.attr.state_pressed}, normaldrawable);
            this.setBackground(drawable);
            typedArray.recycle();
        }
    }
}
