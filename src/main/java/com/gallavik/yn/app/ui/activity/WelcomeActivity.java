/*
 * On first launch, shows a full-screen pager of intro pages; otherwise it goes straight to
 * SplahActivity and closes itself. On the intro path, the layout is set, the views are bound, and
 * initView gives the pager three things: an adapter of WelcomeItemFragment pages, a listener that
 * highlights the matching dot, and a page transformer. The page count is taken from the number of
 * bound dot views, so the pages and the indicator dots stay the same length.
 */
package com.gallavik.yn.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.ui.fragment.WelcomeItemFragment;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.zyl.widget.banner.ZTransformer;

import java.util.List;

public class WelcomeActivity extends FragmentActivity {
    @BindView(R.id.vp_welcome)
    ViewPager welcomepg;
    @Nullable
    @BindViews({R.id.view_dot1, R.id.view_dot2, R.id.view_dot3})
    List<View> dotViews;
    private FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing preference reads as true, so with nothing stored the intro is shown; only a
        // stored false skips it.
        if (!ZPreferenceUtils.getPrefBoolean("isfirst_startapp", true)) {
            JumpUtil.jump(this, SplahActivity.class);
            finish();
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(getLayout());
            // Binding must come after setContentView so the ids can be found. initView must come
            // after binding, because it uses welcomepg and, through the adapter, dotViews.
            ButterKnife.bind(this);
            initView();
        }

    }

    protected void initView() {
        fragmentManager = getSupportFragmentManager();
        welcomepg.setAdapter(new WelcomePageAdapter(fragmentManager));
        welcomepg.setOnPageChangeListener(new WelcomePageChangeListener());
        welcomepg.setPageTransformer(true, new ZTransformer());
    }

    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    /**
     * viewpager的适配器
     */
    class WelcomePageAdapter extends FragmentPagerAdapter {

        public WelcomePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return WelcomeItemFragment.getInstance(position);
        }

        @Override
        public int getCount() {
            // The count follows dotViews, which is bound from three ids, so the pager has one page
            // per indicator dot.
            return dotViews.size();
        }
    }

    /**
     * viewpager的滑动监听
     */
    class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every dot is redrawn on each selection. For example, selecting position 1 gives the
            // second dot dot_selected and resets the first and third to dot_normal, so no earlier
            // highlight is left behind.
            for (int i = 0; i < dotViews.size(); i++) {
                if (position == i) {
                    dotViews.get(position).setBackgroundDrawable(getResources().getDrawable(R.drawable.dot_selected));
                } else {
                    dotViews.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.dot_normal));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
