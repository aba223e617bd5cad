/*
 * Stand-in for the com.baiiu.filter drop-down filter library, written from this app's calls (not
 * the library's source): what a DropDownMenu shows. Each tab has a title and a panel view; the
 * menu puts the panel into parentContainer itself, so getView only makes and returns it.
 */
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    View getView(int position, FrameLayout parentContainer);
}
