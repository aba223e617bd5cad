/*
 * Stand-in for the com.zyl.widget banner library, written from this app's calls (not the
 * library's source): a page transformer for a ViewPager that fades the pages that leave and
 * shrinks them a little, so that turning a page is animated.
 */
package com.zyl.widget.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.5f * offset);
    }
}
