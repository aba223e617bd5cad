/*
 * Hosts a tabbed pager of two VillageOfficerListFragment pages for one area, with a location
 * picker, a search field and an optional back area. init reads the saved area name and code from
 * preferences, creates the pages with types 0 and 1 and that code, and links the tab strip to the
 * pager. Picking a new area in AreaChooseActivity maps it to an area code and saves name and code
 * to preferences. Both pages then reload from page 1. MyFragmentAdapter keeps the page fields
 * pointing at the fragments the pager really shows, so refreshGoods reaches the live pages.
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
import com.gallavik.yn.app.util.ZPreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VillageOfficerPublishFragment extends BaseFragment {


    private static final String TAG = "VillageOfficerPublishFr";
    private static final String SHOW_LEFT = "show_left";
    /**
     * Request code for the area picker, matched in onActivityResult.
     */
    private static final int REQUEST_CODE = 17;

    @BindView(R.id.tab_market)
    TabLayout pricetab;
    @BindView(R.id.vp_market)
    ViewPager pricevp;
    @BindView(R.id.tv_location)
    TextView locationtv;
    @BindView(R.id.et_search)
    EditText searchet;
    @BindView(R.id.left_layout)
    RelativeLayout leftlayout;
    @BindView(R.id.fake_status_bar)
    View statusbarView;


    private VillageOfficerListFragment villageOfficerListFragment1;
    private VillageOfficerListFragment villageOfficerListFragment2;
    private VillageOfficerListFragment villageOfficerListFragment3;
    private Map<String, String> cityMap = new HashMap<>();
    /**
     * Last area returned by the picker.
     */
    private Area area;
    private String areacode;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_village_officer_publish;
    }

    @Override
    protected void init() {

        locationtv.setText(ZPreferenceUtils.getPrefString("now_area", ""));
        areacode=ZPreferenceUtils.getPrefString("now_area_code","");
        // With SHOW_LEFT true the back area is shown and the fake status bar is hidden; without
        // arguments or with false the back area stays hidden.
        if (getArguments() != null && getArguments().getBoolean(SHOW_LEFT, false)) {
            leftlayout.setVisibility(View.VISIBLE);
            statusbarView.setVisibility(View.GONE);
            leftlayout.setOnClickListener(this);
        } else {
            leftlayout.setVisibility(View.GONE);
        }
        // the search field only opens the search screen, no keyboard
        searchet.setInputType(InputType.TYPE_NULL);
        searchet.setOnClickListener(this);
        // layout_location is not a bound field, so it is looked up in rootView.
        ButterKnife.findById(rootView, R.id.layout_location).setOnClickListener(this);

        // The saved code may be empty; the list page then falls back to "53", since "" does not
        // start with "53".
        villageOfficerListFragment1 = VillageOfficerListFragment.getInstance(0,areacode);
        villageOfficerListFragment2 = VillageOfficerListFragment.getInstance(1,areacode);
        MyFragmentAdapter adapter = new MyFragmentAdapter(getChildFragmentManager());

        adapter.addFragment(villageOfficerListFragment1, "按更新日期排序");
        adapter.addFragment(villageOfficerListFragment2, "按距我远近排序");
        pricevp.setAdapter(adapter);


        pricetab.addTab(pricetab.newTab().setText("按更新日期排序"));
        pricetab.addTab(pricetab.newTab().setText("按距我远近排序"));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the labels shown
        // come from addFragment.
        pricetab.setupWithViewPager(pricevp);


    }

    @Override
    public void onClick(View view) {
        // The back area finishes the host activity, the search field opens the search screen, and
        // the location row opens the picker with the current area name.
        switch (view.getId()) {
            case R.id.left_layout:
                getActivity().finish();
                break;
            case R.id.et_search:
                JumpUtil.jump(getActivity(), CommonSearchActivity.class, getString(R.string.village_official_push));
                break;
            case R.id.layout_location:
                startActivityForResult(new Intent(getActivity(), AreaChooseActivity.class).putExtra("area", locationtv.getText
                        ()), REQUEST_CODE);
                break;
        }
        super.onClick(view);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (resultCode == activity.RESULT_OK && requestCode == REQUEST_CODE) {
            // Expects a Serializable Area under "area" in the returned intent.
            area = (Area) data.getSerializableExtra("area");
            locationtv.setText(area.getName());
            // province -> "53", city (ends with "00") -> first four digits, otherwise the full code
            if (area.getName().equals(getString(R.string.def_province)))
                areacode="53";
            else if(area.getAreacode().length()==6&&area.getAreacode().substring(4,6).equals("00"))
               areacode=area.getAreacode().substring(0,4);
            else  areacode=area.getAreacode();

            // E.g. a pick with code "530100" saves "5301", while "530102" saves "530102"; these
            // preferences seed the next init.
            ZPreferenceUtils.setPrefString("now_area", locationtv.getText().toString());
            ZPreferenceUtils.setPrefString("now_area_code",areacode);
            refreshGoods();

        }

    }

    private void refreshGoods() {

        // Each page clears its list, shows its dialog and requests page 1 with the new code.
        villageOfficerListFragment1.refresh(areacode);
        villageOfficerListFragment2.refresh(areacode);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * showleft controls whether init shows the back area.
     */
    public static VillageOfficerPublishFragment getInstance(boolean showleft) {

        VillageOfficerPublishFragment priceMoitorFragment = new VillageOfficerPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SHOW_LEFT, showleft);
        priceMoitorFragment.setArguments(bundle);
        return priceMoitorFragment;

    }

    /**
     * fragments and fragmenttitles are parallel lists indexed by page position, filled in order by
     * addFragment.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<Fragment>();
        private final List<String> fragmenttitles = new ArrayList<String>();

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
            // FragmentPagerAdapter may return a fragment the FragmentManager already holds instead
            // of the one from getItem; storing it here keeps the list and the page fields on the
            // fragments on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            if (position == 0) {
                villageOfficerListFragment1 = (VillageOfficerListFragment) fragment;
            } else if (position == 1) {
                villageOfficerListFragment2 = (VillageOfficerListFragment) fragment;
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

}
