/*
 * Stand-in for the com.aurelhubert.ahbottomnavigation bottom bar library, written from this app's calls
 * (not the library's source): one item of the bar, its title and icon.
 */
package com.aurelhubert.ahbottomnavigation;

import android.graphics.drawable.Drawable;

public class AHBottomNavigationItem {
    final String title;
    final Drawable drawable;

    public AHBottomNavigationItem(String title, Drawable drawable) {
        this.title = title;
        this.drawable = drawable;
    }
}
