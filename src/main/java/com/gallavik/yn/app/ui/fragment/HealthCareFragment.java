/*
 * Shows a grid of service tiles built from the titles and icon ids that getInstance puts in the
 * arguments. When the section name equals the farm_service string, tiles 3 to 5 open an option
 * picker. The chosen option maps to a web page opened in WebViewUrlActivity, and tile 6 opens a
 * web page directly. All other tiles, and every tile in any other section, open
 * AgTechnologListActivity with the tile's title. childname carries the tapped title from
 * onItemClick into the picker callback, which uses it as the page title.
 */
package com.gallavik.yn.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseFragment;
import com.gallavik.yn.app.ui.activity.AgTechnologListActivity;
import com.gallavik.yn.app.ui.activity.WebViewUrlActivity;
import com.gallavik.yn.app.ui.adapter.FarmerServiceItemAdapter;

public class HealthCareFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.grid_farmer_service)
    GridView farmerServiceGridView;
    /**
     * Bundle keys: getInstance writes them, and init and onItemClick read them.
     */
    private  static String TITLE_lIST = "title_list";
    private   static String  IMGID_lIST="img_list";
    private static String SECOND_NAME="second_name";
    /**
     * Picker options; onOptionPicker replaces them with a resource array only for types 3, 4 and
     * 5.
     */
    private String[]  chooseList=new String[20];
    /**
     * Title of the last tapped tile, set in onItemClick and used by jump as the web page title.
     */
    private  String childname;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_health_care;
    }

    @Override
    protected void init() {
        // Depends on arguments set by getInstance; getArguments() is dereferenced without a null
        // check.
        FarmerServiceItemAdapter farmerServiceItemAdapter = new FarmerServiceItemAdapter(getActivity(), getArguments().getIntArray(IMGID_lIST), getArguments().getStringArray(TITLE_lIST));
        farmerServiceGridView.setAdapter(farmerServiceItemAdapter);
        farmerServiceGridView.setOnItemClickListener(this);
    }

    /**
     * title becomes the section name that onItemClick compares against farm_service.
     */
    public static HealthCareFragment getInstance(String title, String[] titleList, int[] imgId) {
        HealthCareFragment healthCareFragment=new HealthCareFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray(TITLE_lIST, titleList);
        bundle.putIntArray(IMGID_lIST, imgId);
        bundle.putString(SECOND_NAME,title);
        healthCareFragment.setArguments(bundle);
        return healthCareFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same title array the grid was built from; for example, tapping
        // position 2 sets childname to titleList[2].
        childname=getArguments().getStringArray(TITLE_lIST)[position];
        // Only the section whose title equals the farm_service string gets the special handling of
        // positions 3 to 6.
        if( getArguments().getString(SECOND_NAME).equals(getString(R.string.farm_service))){
            switch (position) {
                case 3:
                    onOptionPicker(3);
                    break;
                case 4:
                    onOptionPicker(4);
                    break;
                case 5:
                    onOptionPicker(5);
                    break;
                case 6:
                    // Position 6 skips the picker and opens its page directly.
                    jump(childname,"https://www.91160.com/");
                    break;
                default:
                    // The list activity receives the tapped title as child type and the section
                    // name as second title.
                    startActivity(new Intent(getActivity(), AgTechnologListActivity.class)
                            .putExtra("intent_title", getString(R.string.farmer_service))
                            .putExtra("intent_child_type", getArguments().getStringArray(TITLE_lIST)[position])
                            .putExtra("intent_second_title",getArguments().getString(SECOND_NAME)));
                    break;

            }
        }else {
            // Outside the farm_service section, each tile opens the list activity with the same
            // extras.
            startActivity(new Intent(getActivity(), AgTechnologListActivity.class)
                    .putExtra("intent_title", getString(R.string.farmer_service))
                    .putExtra("intent_child_type", getArguments().getStringArray(TITLE_lIST)[position])
                    .putExtra("intent_second_title",getArguments().getString(SECOND_NAME)));
        }




    }
    /**
     * type selects which string-array resource fills the picker, and later which destination table
     * the callback uses.
     */
    public void  onOptionPicker(final int type) {
         if(type==3){
             chooseList=getActivity(). getResources().getStringArray(R.array.water_el_list);
         }else if (type==4){
             chooseList=getActivity(). getResources().getStringArray(R.array.recharge_list);
         }else if (type==5){
             chooseList=getActivity(). getResources().getStringArray(R.array.net_list);
         }
        OptionPicker picker = new OptionPicker(getActivity(),chooseList);
        // Picker without wrap-around scrolling or divider lines, with shadow and 15-size text.
        picker.setCycleDisable(true);
        picker.setLineVisible(false);
        picker.setShadowVisible(true);
        picker.setTextSize(15);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The chosen index maps to a fixed page for each type: type 3 has two
                // destinations, and types 4 and 5 have three each. Any other index does nothing.
                if (type == 3) {
                    switch (index) {
                        case 0:
                            jump(childname, "http://www.ynwater.com/");
                            break;
                        case 1:
                            jump(childname, "http://www.95598.cn/person/index.shtml");
                            break;
                    }
                } else if (type == 4) {
                    switch (index) {
                        case 0:
                            jump(childname, "http://www.10086.cn/");
                            break;
                        case 1:
                            jump(childname, "http://iservice.10010.com/e4/");

                            break;
                        case 2:
                            jump(childname, "http://www.189.cn/");
                            break;
                    }
                } else if (type == 5) {
                    switch (index) {
                        case 0:
                            jump(childname, "http://www.10010.com/yn/");
                            break;
                        case 1:
                            jump(childname, "http://www.189.net.cn/");

                            break;
                        case 2:
                            jump(childname, "http://www.10050.net/");
                            break;
                    }
                }
            }

        });
        picker.show();
    }
    /**
     * Opens WebViewUrlActivity with the title and URL passed as the intent_title and intent_url
     * extras.
     */
    public void jump(String title, String url) {
        Intent intent=new Intent(getActivity(), WebViewUrlActivity.class);
        intent.putExtra("intent_title",title);
        intent.putExtra("intent_url",url);
        startActivity(intent);
    }
}
