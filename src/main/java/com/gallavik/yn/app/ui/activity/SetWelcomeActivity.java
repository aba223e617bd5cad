/*
 * Shows a full-screen pager of welcome pages, one WelcomeItemFragment per position, with a row of
 * dot views marking the current page. onCreate sets the fullscreen flag, inflates the layout and
 * binds the views before initView attaches the adapter, page listener and ZTransformer, since
 * initView reads welcomepg. The page count comes from the size of the bound dot list, so adding a
 * page means adding a dot view and its id.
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
import com.zyl.widget.banner.ZTransformer;

import java.util.List;

public class SetWelcomeActivity extends FragmentActivity {
    @BindView(R.id.vp_welcome)
    ViewPager welcomepg;
    @Nullable
    @BindViews({R.id.view_dot1,R.id.view_dot2,R.id.view_dot3})
    List<View> dotViews;
    private FragmentManager fragmentManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before setContentView so the layout is first drawn full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏显示
        setContentView(getLayout());
        ButterKnife.bind(this);
        initView();
    }
    protected void initView() {
        fragmentManager = getSupportFragmentManager();
        welcomepg.setAdapter(new WelcomePageAdapter(fragmentManager));
        welcomepg.setOnPageChangeListener(new WelcomePageChangeListener());//监听
        welcomepg.setPageTransformer(true, new ZTransformer());//设置动画
    }

    protected int getLayout() {
        return R.layout.activity_welcome;
    }
    class WelcomePageAdapter extends FragmentPagerAdapter{

        public WelcomePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page fragment receives its position and the fixed string "type".
            return WelcomeItemFragment.getInstance(position,"type");
        }

        @Override
        public int getCount() {
            // With three dots bound the pager has three pages, positions 0 to 2.
            return dotViews.size();
        }
    }
    class WelcomePageChangeListener implements  ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Selecting position 1 paints dot 1 with dot_selected and dots 0 and 2 with
            // dot_normal, so exactly one dot is marked after each selection.
            for (int i=0;i<dotViews.size();i++){
                if (position==i){
                    dotViews.get(position).setBackgroundDrawable(getResources().getDrawable(R.drawable.dot_selected));
                }else {
                    dotViews.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.dot_normal));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
