package com.gallavik.yn.app.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid laid out whole inside a scrolling screen: it measures all its rows and leaves scrolling
 * to the screen.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
