/*
 * Hosts two MyLookForObjectFragment pages in a ViewPager with matching tabs, each page created
 * with a different string argument. The pager adapter keeps the activity's two fragment fields
 * pointing at the instances the ViewPager actually attached, so refresh reaches the live pages. A
 * RESULT_OK reply with request code 18 refreshes both pages; loadmore does nothing here.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RefreshAction;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.ui.fragment.MyLookForObjectFragment;

import java.util.ArrayList;
import java.util.List;

public class MyLookForObjectActivity extends BaseTitleActivity
        implements RefreshAction, LoadMoreAction {
    private static final String TAG = "MyLookForObjectActivity";
    @BindView(R.id.tab_look_object)
    TabLayout tabLayout;
    @BindView(R.id.vp_look_object_monitor)
    ViewPager vpObject;
    private MyLookForObjectFragment findHimFragment;
    private MyLookForObjectFragment findHerFragment;

    @Override
    protected void initView() {
        initTopbar(this, getString(R.string.me_my_object));
        setSwipeBackEnable(false);

        findHimFragment = MyLookForObjectFragment.getInstance("男");
        findHerFragment = MyLookForObjectFragment.getInstance("女");
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(findHimFragment, getResources().getString(R.string.find_him));
        adapter.addFragment(findHerFragment, getResources().getString(R.string.find_her));
        vpObject.setAdapter(adapter);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.find_him)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.find_her)));
        // Once linked, the tab strip takes its tabs and titles from the adapter's getPageTitle and
        // follows page swipes.
        tabLayout.setupWithViewPager(vpObject);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_look_for_object;
    }

    /**
     * Pairs each fragment with a title by index. getItem and getPageTitle depend on the two lists
     * having the same length, which addFragment keeps.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> fragmenttitles = new ArrayList<>();

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            fragmenttitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragmenttitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmenttitles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter can return a fragment already held by the FragmentManager
            // instead of calling getItem, so the fields are updated to the instance that is really
            // attached.
            Object item = super.instantiateItem(container, position);
            if (item instanceof MyLookForObjectFragment) {
                if (position == 0) {
                    findHimFragment = (MyLookForObjectFragment) item;
                } else if (position == 1) {
                    findHerFragment = (MyLookForObjectFragment) item;
                }
            }
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

    }

    @Override
    public void loadmore() {

    }

    @Override
    public void refresh() {
        // Both fields are set in initView, so both pages can be refreshed here.
        findHimFragment.refresh();
        findHerFragment.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: requestCode----------->" + requestCode);
        // Only a RESULT_OK reply for request code 18 reloads both pages.
        if (resultCode == RESULT_OK && requestCode == 18) {
            refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
