/*
 * Shows a grid of titles passed in through the arguments and, on a tap, opens
 * PlantDiseaseListActivity with the value Datautil's plant-disease map holds for the tapped title.
 * getInstance stores the titles in a bundle, and init reads them back into childList. Both the
 * grid adapter and onItemClick index that same array, so init must run before any click.
 */
package com.gallavik.yn.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseFragment;
import com.gallavik.yn.app.ui.activity.PlantDiseaseListActivity;
import com.gallavik.yn.app.ui.adapter.PlantDiseaseBkItemAdapter;
import com.gallavik.yn.app.util.Datautil;

import java.io.Serializable;

public class PlantDiseaseItemFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static String TITLE_lIST = "title_list";

    @BindView(R.id.grid_farmer_service)
    GridView farmerServiceGridView;
    private int chidId;
    private String[] childList;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_health_care;
    }

    @Override
    protected void init() {
        // getArguments() is null unless the fragment was created with arguments, as getInstance
        // does, so init depends on that factory.
        childList = getArguments().getStringArray(TITLE_lIST);
        farmerServiceGridView.setAdapter(new PlantDiseaseBkItemAdapter(getActivity(), childList));
        farmerServiceGridView.setOnItemClickListener(this);
    }

    public static PlantDiseaseItemFragment getInstance(String[] titlelist){
        PlantDiseaseItemFragment healthCareFragment = new PlantDiseaseItemFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray(TITLE_lIST, titlelist);

        healthCareFragment.setArguments(bundle);

        return healthCareFragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes childList directly, which holds because the adapter was built from the
        // same array in init.
        startActivity(new Intent(getActivity(), PlantDiseaseListActivity.class)
                .putExtra("intent_product_id", (Serializable) Datautil.getPlantDiseaseMap().get(childList[position])));
    }
}
