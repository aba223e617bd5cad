/*
 * Fragment for the agriculture doctor entry screen: a search box that cannot be typed in, three
 * entry panels that open other activities, and an optional back area. init reads the show_left
 * argument that getInstance puts in the bundle to decide whether the back area is shown, then
 * routes every clickable view to onClick. onClick starts the activity that matches the clicked
 * view. onResume refreshes a cached login flag from preferences, and onClick uses it to send a
 * logged-out user to the login screen instead of the ask screen.
 */
package com.gallavik.yn.app.ui.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseFragment;
import com.gallavik.yn.app.ui.activity.AgAskActivity;
import com.gallavik.yn.app.ui.activity.AgricultureDoctorActivity;
import com.gallavik.yn.app.ui.activity.CommonSearchActivity;
import com.gallavik.yn.app.ui.activity.LoginActivity;
import com.gallavik.yn.app.ui.activity.PlantDiseasesBKActivity;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.ZPreferenceUtils;

public class AgdoctorFragment extends BaseFragment {

    @BindView(R.id.fake_status_bar)
    View statusView;

    @BindView(R.id.et_search)
    EditText searchet;

    @BindView(R.id.left_layout)
    RelativeLayout leftlayout;


    /**
     * Login state cached on each onResume; it is false until the first onResume runs.
     */
    private boolean islogin;


    private static final String SHOW_LEFT = "show_left";

    /**
     * Android recreates fragments through a public no-arg constructor, so settings are passed
     * through the arguments bundle rather than constructor parameters.
     */
    public AgdoctorFragment(){

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ag_doctor;
    }

    @Override
    protected void init() {
        // Missing arguments count as false, so a fragment built without getInstance hides the back
        // area. When the back area is shown, the fake status bar is removed instead.
        if(getArguments()!=null&&getArguments().getBoolean(SHOW_LEFT,false)){
            leftlayout.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
            leftlayout.setOnClickListener(this);
        }else {
            leftlayout.setVisibility(View.GONE);
        }
        // TYPE_NULL keeps the soft keyboard from opening, so the field acts as a button that opens
        // the search screen.
        searchet.setInputType(InputType.TYPE_NULL);
        searchet.setOnClickListener(this);
        // These three panels have no bound fields, so they are looked up under rootView and given
        // this fragment as their click listener.
        ButterKnife.findById(rootView,R.id.layout_ag_bk).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_ag_cure).setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.layout_ag_ask).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.left_layout:
                getActivity().finish();
                break;
            case R.id.et_search:
                JumpUtil.jump(getActivity(), CommonSearchActivity.class,getString(R.string.plant_diseases));
                break;
            case R.id.layout_ag_bk:
                JumpUtil.jump(getActivity(), PlantDiseasesBKActivity.class);
                break;
            case R.id.layout_ag_cure:
                JumpUtil.jump(getActivity(), AgricultureDoctorActivity.class);
                break;
            case R.id.layout_ag_ask:
                // This return skips super.onClick, which every other case reaches after its break.
                if(!islogin){
                    JumpUtil.jump(getActivity(),LoginActivity.class);
                    return;
                }
                JumpUtil.jump(getActivity(), AgAskActivity.class);
                break;
        }
        super.onClick(view);
    }

    /**
     * For example, getInstance(true) shows the back area, and a click on it finishes the host
     * activity.
     */
    public static AgdoctorFragment getInstance(boolean show_left){
        AgdoctorFragment priceMoitorFragment = new AgdoctorFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean(SHOW_LEFT,show_left);
        priceMoitorFragment.setArguments(bundle);
        return priceMoitorFragment;
    }

    @Override
    public void onResume() {
        // Read again on every resume so that a login done in another screen takes effect when the
        // user returns here.
        islogin= ZPreferenceUtils.getPrefBoolean("islogin",false);
        super.onResume();
    }
}
