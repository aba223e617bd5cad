/*
 * Backs a tabbed pager: the pager asks for the page count, each page's fragment and its tab title,
 * all served from the list and array given to the constructor and matched by index.
 */
package com.gallavik.yn.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a tabbed screen: one fragment per page, under the title at the same index.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final String[] titles;

    public FragmentTabAdapter(FragmentManager fm, List<? extends Fragment> fragments, String... titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titles alone, so fragments must hold at least that many
        // entries, or getItem throws for the missing positions.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
