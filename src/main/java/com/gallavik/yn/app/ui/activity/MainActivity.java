/*
 * Keeps one fragment per bottom tab, in an array whose indexes match the order the tabs are added.
 * Switching hides the current fragment and shows or adds the chosen one, so each tab keeps its
 * state. The field current links the two steps: onTabSelected reads it to know what to hide and
 * ignores a repeat of the same tab. After the activity is recreated, fragments the manager already
 * holds under the tags tab0 to tab4 replace the new ones.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.NoStatusBaseActivity;
import com.gallavik.yn.app.ui.fragment.AgdoctorFragment;
import com.gallavik.yn.app.ui.fragment.HomeFragment2;
import com.gallavik.yn.app.ui.fragment.MarketFragment;
import com.gallavik.yn.app.ui.fragment.MeFragment;
import com.gallavik.yn.app.ui.fragment.PriceMoitorFragment;
import com.gallavik.yn.app.util.UpdateManager;

/**
 * The main screen: a bottom bar over the tabs, home (HomeFragment2) first and "me" (MeFragment)
 * last, between them the market, price and plant-doctor fragments in their tab mode (no back
 * button, the status bar's spacer shown). A tab's fragment is made when first chosen and kept.
 * On start it checks silently for a newer version.
 */
public class MainActivity extends NoStatusBaseActivity implements AHBottomNavigation.OnTabSelectedListener {
    private AHBottomNavigation bottomNavigation;
    private Fragment[] fragments;
    /**
     * A value of -1 means no tab is shown yet, so the first selection hides nothing.
     */
    private int current = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        fragments = new Fragment[]{new HomeFragment2(), new MarketFragment(), PriceMoitorFragment.getInstance(false),
                AgdoctorFragment.getInstance(false), new MeFragment()};
        // Without this lookup, fragments the manager restored would sit beside new copies. Each
        // one found takes its slot and is hidden, so only the selected tab shows.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment old = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (old != null) {
                fragments[i] = old;
                restored.hide(old);
            }
        }
        restored.commit();
        // The order must match the fragments array, since the bar's position indexes it.
        addTab(R.string.main_tab_home, R.mipmap.icon_tab_home);
        addTab(R.string.market, R.mipmap.icon_tab_market);
        addTab(R.string.main_tab_price, R.mipmap.icon_tab_price);
        addTab(R.string.main_tab_doctor, R.mipmap.icon_tab_doctor);
        addTab(R.string.main_tab_me, R.mipmap.icon_tab_me);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setAccentColor(getResources().getColor(R.color.title_color));
        // This is called directly, not through the bar, so tab 0 shows before the listener is set
        // in initEvent.
        onTabSelected(0, false);
    }

    private void addTab(int title, int icon) {
        bottomNavigation.addItem(new AHBottomNavigationItem(getString(title), ContextCompat.getDrawable(this, icon)));
    }

    @Override
    protected void initEvent() {
        bottomNavigation.setOnTabSelectedListener(this);
        new UpdateManager(this, true).checkUpdate();
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        // Reselecting the shown tab does nothing, and the true result keeps the bar's selection.
        if (position == current) {
            return true;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[position].isAdded()) {
            transaction.show(fragments[position]);
        } else {
            // initView looks up this same tag after the activity is recreated.
            transaction.add(R.id.fragme_container, fragments[position], "tab" + position);
        }
        transaction.commit();
        current = position;
        return true;
    }

    /** Results of the screen's own requests (the share SDK's) go on to the tabs. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only fragments already added get the result; tabs never opened are skipped.
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
