/*
 * Hosts the market screen: a three-page pager under tabs, a read-only search field, and a location
 * picker whose choice is saved and pushed to the first two pages. Arguments from getInstance
 * decide whether a back area is shown and which page opens first. After AreaChooseActivity
 * returns, onActivityResult turns the picked area into a code, stores the name and code in
 * preferences, and calls autofresh on both list pages. The adapter's instantiateItem keeps those
 * two fields pointing at the fragments actually in the pager.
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
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseFragment;
import com.gallavik.yn.app.model.bean.Area;
import com.gallavik.yn.app.ui.activity.AreaChooseActivity;
import com.gallavik.yn.app.ui.activity.CommonSearchActivity;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketFragment extends BaseFragment {

    private static final String SHOW_LEFT = "show_left";
    private static final String FTYPE = "ftype";
    private static final int REQUEST_CODE = 17;
    @BindView(R.id.tab_market)
    TabLayout pricetab;
    @BindView(R.id.vp_market)
    ViewPager pricevp;
    @BindView(R.id.tv_location)
    TextView locationtv;
    @BindView(R.id.left_layout)
    RelativeLayout leftlayout;
    @BindView(R.id.fake_status_bar)
    View statusbarView;
    @BindView(R.id.et_search)
    EditText searchet;
    private MarketFragment2 marketFragment1;
    private MarketFragment2 marketFragment2;
    private PublishMarketFragment publishMarketFragment;
    private FindPartnerFragment findPartnerFragment;
    private Area area;
    /**
     * Region code used for the list pages; "53" is also what the default province name maps to.
     */
    private String areacode = "53";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_market;
    }

    @Override
    protected void init() {
        // With the back area shown, the fake status bar is hidden; without arguments the back area
        // stays hidden.
        if (getArguments() != null && getArguments().getBoolean(SHOW_LEFT, false)) {
            leftlayout.setVisibility(View.VISIBLE);
            statusbarView.setVisibility(View.GONE);
            leftlayout.setOnClickListener(this);


        } else {
            leftlayout.setVisibility(View.GONE);
        }
        locationtv.setText(ZPreferenceUtils.getPrefString("location_city", ""));
        // TYPE_NULL keeps the soft keyboard from opening, so tapping the field only triggers
        // onClick and the search screen.
        searchet.setInputType(InputType.TYPE_NULL);
        searchet.setOnClickListener(this);
        ButterKnife.findById(rootView, R.id.layout_location).setOnClickListener(this);
        marketFragment1 = MarketFragment2.getInstance(0);
        marketFragment2 = MarketFragment2.getInstance(1);
        findPartnerFragment = new FindPartnerFragment();
        publishMarketFragment = new PublishMarketFragment();

        // Page order here is the order instantiateItem assumes: positions 0 and 1 must be
        // MarketFragment2 instances, or its casts fail.
        MyFragmentAdapter adapter = new MyFragmentAdapter(getChildFragmentManager());
        adapter.addFragment(marketFragment1, getActivity().getResources().getString(R.string.supply));
        adapter.addFragment(marketFragment2, getActivity().getResources().getString(R.string.need_buy));
        adapter.addFragment(publishMarketFragment, getActivity().getResources().getString(R.string.free_publish));

        pricevp.setAdapter(adapter);
        pricetab.addTab(pricetab.newTab().setText(getActivity().getResources().getString(R.string.supply)));
        pricetab.addTab(pricetab.newTab().setText(getActivity().getResources().getString(R.string.need_buy)));
        pricetab.addTab(pricetab.newTab().setText(getActivity().getResources().getString(R.string.free_publish)));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the three
        // tabs added just above.
        pricetab.setupWithViewPager(pricevp);
        if (getArguments() != null) {
            // Only a type equal to the purchase string opens the second page; a null, empty or
            // other type opens the first.
            if (!TextUtils.isEmpty(getArguments().getString(FTYPE)) && getArguments().getString(FTYPE).equals(getString(R.string.purchase))) {
                LogUtils.i("mmm", getArguments().getString(FTYPE));
                pricevp.setCurrentItem(1);
            } else {
                pricevp.setCurrentItem(0);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                getActivity().finish();
                break;
            case R.id.et_search:
                // The search screen gets the supply label when the first tab is selected, and the
                // need_buy label for any other tab, including free publish.
                JumpUtil.jump(getActivity(),
                        CommonSearchActivity.class, pricetab.getSelectedTabPosition() == 0
                                ? getString(R.string.supply) : getString(R.string.need_buy));
                break;
            case R.id.layout_location:
                startActivityForResult(new Intent(getActivity(), AreaChooseActivity.class).putExtra("area", locationtv.getText()), REQUEST_CODE);
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (REQUEST_CODE == requestCode) {
                    // The returned Area under the "area" key supplies both the label text and the
                    // code.
                    area = (Area) data.getSerializableExtra("area");
                    if (area.getName().equals(getString(R.string.def_province))) {
                        areacode = "53";
                    } else {
                        // A six-character code ending in "00" is cut to four: "530100" becomes
                        // "5301", while "530102", and a located city's "5301", stay as they are.
                        if (area.getAreacode().length() == 6 && area.getAreacode().substring(4, 6).equals("00")) {
                            areacode = area.getAreacode().substring(0, 4);
                        } else {
                            areacode = area.getAreacode();
                        }
                    }
                    locationtv.setText(area.getName());
                    // Saved under now_area and now_area_code; onResume reads now_area back into
                    // the label.
                    ZPreferenceUtils.setPrefString("now_area", locationtv.getText().toString());
                    ZPreferenceUtils.setPrefString("now_area_code", areacode);
                    refreshPosts();

                }
                break;
        }
    }

    private void refreshPosts() {
        // Only the two list pages are refreshed; the publish page is not told about the new area.
        marketFragment1.autofresh(areacode);
        marketFragment2.autofresh(areacode);
    }


    @Override
    public void onResume() {
        // Runs on every return to the fragment, so the saved chosen area replaces the
        // location_city text set in init; with nothing saved, the label becomes empty.
        locationtv.setText(ZPreferenceUtils.getPrefString("now_area", ""));
        super.onResume();

    }

    /**
     * showLeft controls the back area and type the opening page; both are read in init.
     */
    public static MarketFragment getInstance(boolean showLeft, String type) {
        LogUtils.i("mmm", "type------>" + type);
        MarketFragment priceMoitorFragment = new MarketFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SHOW_LEFT, showLeft);
        bundle.putString(FTYPE, type);
        priceMoitorFragment.setArguments(bundle);
        return priceMoitorFragment;
    }


    /**
     * Keeps fragments and titles in two parallel lists that addFragment fills together, so
     * getCount can use either size.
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
            // After a restore, the base class may hand back a fragment already in the
            // FragmentManager instead of the one from getItem; reassigning the fields keeps
            // refreshPosts reaching the pages on screen.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                marketFragment1 = (MarketFragment2) item;
            } else if (position == 1) {
                marketFragment2 = (MarketFragment2) item;
            }
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

    }
}
