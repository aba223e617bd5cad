/*
 * Shows two news lists in a swipeable pager with matching tabs, a read-only search field that
 * opens a search screen, and an area label that opens an area chooser. The chosen area comes back
 * through onActivityResult, is saved under the "now_area" preference and triggers a refresh of
 * both news fragments, and onResume reloads the label from that same preference. The pager adapter
 * keeps the activity's two fragment fields pointing at the instances actually attached, which the
 * refresh depends on.
 */
package com.gallavik.yn.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.Area;
import com.gallavik.yn.app.ui.fragment.NewsItemFragment;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.ZPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 涉农资讯
 */

public class AgnewsActivity extends BaseTitleActivity {
    @BindView(R.id.tv_location)
    TextView locationtv;
    @BindView(R.id.tab_price_monitor)
    TabLayout pricetab;
    @BindView(R.id.vp_price_monitor)
    ViewPager pricevp;
    @BindView(R.id.et_search)
    EditText searchet;
    /**
     * Matches the area chooser's result to the request started in onClick.
     */
    private static final int REQUEST_CODE = 17;
    private NewsItemFragment KxNewsFragment, TtNewsFragment;//农云科讯,行业新闻
    private Area area;
    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        // With no input type the field raises no keyboard and serves only as a tap target for the
        // search screen.
        searchet.setInputType(InputType.TYPE_NULL);
        KxNewsFragment = NewsItemFragment.getInstance(0);
        TtNewsFragment = NewsItemFragment.getInstance(1);
        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        myFragmentAdapter.addFragment(KxNewsFragment, getResources().getString(R.string.clound_ag_news));
        myFragmentAdapter.addFragment(TtNewsFragment, getResources().getString(R.string.city_top_news));
        pricevp.setAdapter(myFragmentAdapter);
        pricetab.addTab(pricetab.newTab().setText(getResources().getString(R.string.clound_ag_news)));
        pricetab.addTab(pricetab.newTab().setText(getResources().getString(R.string.city_top_news)));
        // Links tabs and pager so each follows the other's selection; the tab labels are taken
        // from the adapter's page titles.
        pricetab.setupWithViewPager(pricevp);
    }

    @Override
    protected void initEvent() {
        ButterKnife.findById(this,R.id.layout_location).setOnClickListener(this);
        ButterKnife.findById(this,R.id.left_layout).setOnClickListener(this);
        searchet.setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ag_news;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.et_search:
                JumpUtil.jump(AgnewsActivity.this, CommonSearchActivity.class,getString(R.string.agriculture_news));
                break;
            case R.id.layout_location:
                // Started for a result so the picked area returns through onActivityResult under
                // REQUEST_CODE.
                startActivityForResult(new Intent(this, AreaChooseActivity.class).putExtra("area",locationtv.getText()), REQUEST_CODE);
                break;
        }
        // The base class handler runs after this switch for every click, including ids not listed
        // above.
        super.onClick(v);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled chooser or a different request leaves the label and
        // the news untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            area = (Area) data.getSerializableExtra("area");
            locationtv.setText(area.getName());
            // Saved because onResume, which Android calls after onActivityResult when returning,
            // reloads the label from this preference and would otherwise restore the older name.
            ZPreferenceUtils.setPrefString("now_area", locationtv.getText().toString());
            refreshNews();
        }
    }

    /**
     * Refreshes both news tabs. It relies on the fragments the pager has attached.
     */
    private void refreshNews() {
        KxNewsFragment.autorefresh();
        TtNewsFragment.autorefresh();
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen; before any area has been saved the label gets the
        // empty default.
        locationtv.setText(ZPreferenceUtils.getPrefString("now_area", ""));
        super.onResume();
    }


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
            // Titles and fragments are only appended together, so both lists stay the same length
            // and either gives the page count.
            return fragmenttitles.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return fragmenttitles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base adapter reuses a fragment the FragmentManager already holds, for example
            // after the activity is recreated, so the returned object can differ from the one
            // added in initView; positions 0 and 1 update the matching field so refreshNews
            // reaches the attached instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                KxNewsFragment = (NewsItemFragment) fragment;
            } else if (position == 1) {
                TtNewsFragment = (NewsItemFragment) fragment;
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
