/*
 * Reads the category titles from a string array and makes one grid fragment per title. Each
 * fragment gets the crop names from the matching array in cropListIds, and the pager is then
 * linked to the tab bar.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.ui.adapter.FragmentTabAdapter;
import com.gallavik.yn.app.ui.fragment.PlantDiseaseItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 病虫害百科: one tab per crop category of plant_disease_title_list, each a grid of its crops.
 */
public class PlantDiseasesBKActivity extends BaseTitleActivity {

    TabLayout plantDiseasetab;
    ViewPager plantDiseasevp;
    /**
     * The crop lists in the order of plant_disease_title_list.
     */
    private int[] cropListIds = {R.array.vegetable_list, R.array.oil_list, R.array.fruit_list, R.array.cash_crop_list};

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        initTopbar(this, getString(R.string.plant_diseases_bk));
        plantDiseasetab = (TabLayout) findViewById(R.id.tab_plant_disease);
        plantDiseasevp = (ViewPager) findViewById(R.id.vp_plant_disease);
        String[] titleList = getResources().getStringArray(R.array.plant_disease_title_list);
        List<Fragment> fragments = new ArrayList<>();
        // The loop runs over the titles but indexes cropListIds, so the title array may hold at
        // most four entries; a fifth would fall past the end of cropListIds.
        for (int i = 0; i < titleList.length; i++) {
            fragments.add(PlantDiseaseItemFragment.getInstance(getResources().getStringArray(cropListIds[i])));
        }
        // The same titles array supplies the tab titles, in the same order as the fragments.
        plantDiseasevp.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titleList));
        plantDiseasetab.setupWithViewPager(plantDiseasevp);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plant_diseases_bk;
    }
}
