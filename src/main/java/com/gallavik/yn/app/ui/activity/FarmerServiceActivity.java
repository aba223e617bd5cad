/*
 * Builds a farmer services screen of tabbed pages. Each page is a HealthCareFragment that gets a
 * section title, a string array of item titles and a matching array of image resource ids.
 * initView reads the section titles and the four item-title arrays from resources and creates one
 * fragment per section title. It then registers each fragment in MyFragmentAdapter and links the
 * TabLayout to the ViewPager. Entry i of titleList, titles and imgids always describes the same
 * page.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.ui.fragment.HealthCareFragment;

import java.util.ArrayList;
import java.util.List;

public class FarmerServiceActivity extends BaseTitleActivity {

    @BindView(R.id.tab_farmer_service)
    TabLayout farmerServicetab;
    @BindView(R.id.vp_farmer_service)
    ViewPager farmerServicevp;
    /**
     * Section titles, one per tab, read from farmer_service_title_list in initView.
     */
    private String[] titleList;
    private int[] healthcareIds = {R.mipmap.heal_care_01, R.mipmap.heal_care_02, R.mipmap.heal_care_03, R.mipmap.heal_care_04
            , R.mipmap.heal_care_05, R.mipmap.heal_care_07
            , R.mipmap.heal_care_08, R.mipmap.heal_care_09
            , R.mipmap.heal_care_10, R.mipmap.heal_care_11, R.mipmap.heal_care_12, R.mipmap.heal_care_13};
    private int []fpserviceIds={R.mipmap.fp_service01,R.mipmap.fp_service02,R.mipmap.fp_service03,R.mipmap.fp_service04};
    private int []caserviceIds={R.mipmap.ca_service01,R.mipmap.ca_service02,R.mipmap.ca_service03,R.mipmap.ca_service04,R.mipmap.ca_service05,R.mipmap.ca_service06,R.mipmap.ca_service07};
    private int []lawserviceIds={R.mipmap.law_service01,R.mipmap.law_service02};
    /**
     * Ordered to match the adds to titles in initView: health care, fp, ca, law. For example, i =
     * 2 pairs ca_service_item_list with caserviceIds and its seven images.
     */
    private int[][]imgids={healthcareIds, fpserviceIds, caserviceIds, lawserviceIds};
    private List<String[]> titles=new ArrayList<>();

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        initTopbar(this, getString(R.string.farmer_service));
        // The loop reads titles.get(i) and imgids[i], so this array must have at most four
        // entries, or the index goes past the four lists.
        titleList = getResources().getStringArray(R.array.farmer_service_title_list);
        // The order of these four adds fixes which item titles go with which image array in
        // imgids, so they must change together.
        titles.add(getResources().getStringArray(R.array.health_care_item_list));
        titles.add(getResources().getStringArray(R.array.fp_service_item_list));
        titles.add(getResources().getStringArray(R.array.ca_service_item_list));
        titles.add(getResources().getStringArray(R.array.law_service_item_list));
        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        for (int i = 0; i < titleList.length; i++) {
            // Titles and image ids are passed by index. The fragment pairs item titles with
            // images, so each item-list resource should have as many entries as its image array.
            HealthCareFragment healthCareFragment = HealthCareFragment.getInstance(titleList[i], titles.get(i),imgids[i]);
            myFragmentAdapter.addFragment(healthCareFragment, titleList[i]);
            farmerServicetab.addTab(farmerServicetab.newTab().setText(titleList[i]));
        }
        // The adapter is set before setupWithViewPager, which fills the tab strip from the
        // adapter's page titles, so the tab text comes from getPageTitle.
        farmerServicevp.setAdapter(myFragmentAdapter);
        farmerServicetab.setupWithViewPager(farmerServicevp);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_farmer_service;
    }

    /**
     * Keeps fragments and titles in two parallel lists filled only by addFragment, so position n
     * has the same index in both lists.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> fragmenttitles = new ArrayList<>();

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Must be called before the adapter is set on the pager, because getCount and getItem read
         * the lists as they stand.
         */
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
            // Uses the title list size, which always equals the fragment list size because
            // addFragment appends to both.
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
