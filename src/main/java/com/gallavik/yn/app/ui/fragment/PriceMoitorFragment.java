/*
 * Shows a price monitoring screen with two swipeable tabs, a price-information page and a
 * price-briefing page. init picks the current province name from preferences, maps it to a code
 * through province.json in the app assets, and builds both pages before attaching them to the
 * ViewPager and TabLayout. Tapping the location row opens AreaChooseActivity; its result updates
 * the label and the stored province and makes both pages reload. An argument flag decides whether
 * a back area that finishes the host activity is shown.
 */
package com.gallavik.yn.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseFragment;
import com.gallavik.yn.app.model.bean.Area;
import com.gallavik.yn.app.ui.activity.AreaChooseActivity;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 价格监测模块
 *
 */
public class PriceMoitorFragment extends BaseFragment {

    @BindView(R.id.tab_price_monitor)
    TabLayout pricetab;
    @BindView(R.id.vp_price_monitor)
    ViewPager pricevp;
    @BindView(R.id.tv_location)
    TextView locationtv;
    /**
     * Both child pages are kept as fields so getPrice can call autorefresh on the same instances
     * the adapter shows.
     */
    private PriceInformationFragment priceInformationFragment;
    private PricebriefingFragment priceBrefingFragment;
    private static final String SHOW_LEFT = "show_left";
    /**
     * Matched in onActivityResult to recognise the area picker's reply.
     */
    private static final int REQUEST_CODE = 17;

    @BindView(R.id.left_layout)
    RelativeLayout leftlayout;
    @BindView(R.id.fake_status_bar)
    View statusbarView;
    /**
     * Set only from the area picker's result; getPrice reads its area code, and getPrice is called
     * only after it is assigned.
     */
    private Area area;
    private String areaname;
    private String areacode;
    /**
     * Province name to code; replaced in init by the parsed asset, and stays empty if the asset
     * cannot be read.
     */
    private Map<String, String> provinceMap = new HashMap<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_price_monitor;
    }

    @Override
    protected void init() {
        // Without arguments, or with the flag false, the back area is hidden and gets no click
        // listener.
        if (getArguments() != null && getArguments().getBoolean(SHOW_LEFT, false)) {
            leftlayout.setVisibility(View.VISIBLE);
            statusbarView.setVisibility(View.GONE);
            leftlayout.setOnClickListener(this);
        } else {
            leftlayout.setVisibility(View.GONE);
        }

        //地区信息--------------------------------------------------------------------------------------------
        if (!TextUtils.isEmpty(ZPreferenceUtils.getPrefString("now_province", ""))) {
            areaname = ZPreferenceUtils.getPrefString("now_province", getString(R.string.def_province));
        } else {
            areaname = ZPreferenceUtils.getPrefString("location_province", getString(R.string.def_province));
            ZPreferenceUtils.setPrefString("now_province", areaname);
        }
        // A read failure is only printed; provinceMap keeps its empty value and the fallback code
        // below is used.
        try {
            String provincejson = ConvertUtils.toString(getActivity().getAssets().open("province.json"));
            provinceMap = new Gson().fromJson(provincejson, provinceMap.getClass());
        } catch (IOException e) {
            e.printStackTrace();
        }
        //地区信息----------------------------------------------------------------------------------------------
        locationtv.setText(areaname);
        ButterKnife.findById(rootView, R.id.layout_location).setOnClickListener(this);
        LogUtils.i("area1", provinceMap.get(areaname));
        // Passes the first two characters of the mapped code, or "53" when the name has no code;
        // for example a mapped value "530100" gives "53".
        priceInformationFragment = PriceInformationFragment.getInstance(TextUtils.isEmpty(provinceMap.get(areaname))?"53":provinceMap.get(areaname).substring(0, 2));//filter parameter is provincecode
        priceBrefingFragment = new PricebriefingFragment();
        MyFragmentAdapter fragmentAdapter = new MyFragmentAdapter(getChildFragmentManager());
        fragmentAdapter.addFragment(priceInformationFragment, getActivity().getResources().getString(R.string.price_information));
        fragmentAdapter.addFragment(priceBrefingFragment, getActivity().getResources().getString(R.string.price_briefing));
        pricevp.setAdapter(fragmentAdapter);
        pricetab.addTab(pricetab.newTab().setText(getActivity().getResources().getString(R.string.price_information)));
        pricetab.addTab(pricetab.newTab().setText(getActivity().getResources().getString(R.string.price_briefing)));
        // setupWithViewPager rebuilds the tab strip from the adapter's page titles, so the titles
        // given to addFragment are the ones shown.
        pricetab.setupWithViewPager(pricevp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                getActivity().finish();
                break;
            case R.id.layout_location:
                Intent intent=new Intent(getActivity(), AreaChooseActivity.class);
                // The current label text goes to the picker as "area"; its answer returns through
                // onActivityResult under REQUEST_CODE.
                intent.putExtra("area", locationtv.getText());
                intent.putExtra("intent_title","price");
                startActivityForResult(intent,REQUEST_CODE);
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            area = (Area) data.getSerializableExtra("area");
            locationtv.setText(area.getName());
            // Saving the new name as now_province makes the next init start from this choice.
            ZPreferenceUtils.setPrefString("now_province", locationtv.getText().toString());
            getPrice();
        }
    }

    private void getPrice() {
        LogUtils.i("area2", provinceMap.get(areaname));
        // The information page gets the picked area's code; the briefing page reloads with no area
        // argument.
        priceInformationFragment.autorefresh(area.getAreacode());//province_code
        priceBrefingFragment.autorefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static PriceMoitorFragment getInstance(boolean flag) {
        PriceMoitorFragment priceMoitorFragment = new PriceMoitorFragment();
        Bundle bundle = new Bundle();
        // Read back in init to show or hide the back area.
        bundle.putBoolean(SHOW_LEFT, flag);
        priceMoitorFragment.setArguments(bundle);
        return priceMoitorFragment;
    }

    class MyFragmentAdapter extends FragmentPagerAdapter {
        /**
         * fragments and fragmenttitles grow together in addFragment, so index i of one matches
         * index i of the other; getCount counts the titles.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> fragmenttitles = new ArrayList<>();

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.fragmenttitles.add(title);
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
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
