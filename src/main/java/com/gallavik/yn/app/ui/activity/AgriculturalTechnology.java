/*
 * Shows a grid of agricultural technology categories built from a fixed image list and a string
 * array of titles. Tapping any cell but the last opens the technology list screen with that cell's
 * title as the child type. The last cell instead shows a wheel picker of video types, and picking
 * one opens the same list screen for the video category with the chosen item as a second title.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.ui.adapter.AgTechAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 农业科技
 */

public class AgriculturalTechnology extends BaseTitleActivity {
    @BindView(R.id.grid_ag_tech)
    GridView agtechGridView;
    /**
     * Sixteen image ids in grid order, handed to AgTechAdapter together with the titles read in
     * initView.
     */
    private Integer[] imgids={
            R.mipmap.ag_tech_item1,R.mipmap.ag_tech_item2,R.mipmap.ag_tech_item3,
            R.mipmap.ag_tech_item4,R.mipmap.ag_tech_item5,R.mipmap.ag_tech_item6,
            R.mipmap.ag_tech_item7,R.mipmap.ag_tech_item8,R.mipmap.ag_tech_item9,
            R.mipmap.ag_tech_item10,R.mipmap.ag_tech_item11,R.mipmap.ag_tech_item12,
            R.mipmap.ag_tech_item13,R.mipmap.ag_tech_item14,R.mipmap.ag_tech_item15,
            R.mipmap.ag_tech_item16
    };
    private String[] agTechTitles;
    @Override
    protected void initView() {
        initTopbar(this, getString(R.string.agricultural_technology));
        agTechTitles = getResources().getStringArray(R.array.ag_tech_item_list);
        agtechGridView.setAdapter(new AgTechAdapter(this,imgids,agTechTitles));
    }

    @Override
    protected void initEvent() {
        agtechGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The last position is measured from the title array: with 16 titles, position 15
                // opens the picker and positions 0 to 14 open the list directly.
                if(position==agTechTitles.length-1){
                    onOptionPicker();
                }else {
                    startActivity(new Intent(AgriculturalTechnology.this, AgTechnologListActivity.class)
                            .putExtra("intent_title", getString(R.string.agricultural_technology))
                            .putExtra("intent_child_type", agTechTitles[position])
                    );
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_agricultural_technology;
    }

    public void onOptionPicker() {
        List<String> typelist = Arrays.asList(getResources().getStringArray(R.array.ag_video_type_list));
        OptionPicker picker = new OptionPicker(this, typelist);
        // The wheel stops at the first and last type instead of wrapping around.
        picker.setCycleDisable(true);
        picker.setLineVisible(false);
        picker.setShadowVisible(true);
        picker.setTextSize(15);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Unlike a grid tap, the child type here is always the video category, and the
                // picked item is what narrows the list.
                startActivity(new Intent(AgriculturalTechnology.this, AgTechnologListActivity.class)
                        .putExtra("intent_title", getString(R.string.agricultural_technology))
                        .putExtra("intent_child_type", getString(R.string.ag_video))
                        .putExtra("intent_second_title", item)
                );
            }
        });
        picker.show();
    }
}
