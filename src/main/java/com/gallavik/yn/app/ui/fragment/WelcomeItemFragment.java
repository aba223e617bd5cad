/*
 * Shows one page of a three-image first-launch guide. The page index is passed through arguments
 * by the getInstance factories, stored under "imgid". init reads that index back. If a non-empty
 * "type" argument is present, init only shows the image; otherwise setimg also shows the enter
 * button with a fade-in, but only on the last page. Tapping enter opens SplahActivity, stores
 * false under "isfirst_startapp" and finishes the host activity.
 */
package com.gallavik.yn.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseFragment;
import com.gallavik.yn.app.ui.activity.SplahActivity;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.ZPreferenceUtils;

public class WelcomeItemFragment extends BaseFragment{

    @BindView(R.id.img_welcome)
    ImageView welcomeimg;
    @BindView(R.id.btn_enter)
    Button enterbtn;
    /**
     * Page indices map into this array, so only 0, 1 and 2 are valid; any other "imgid" throws
     * ArrayIndexOutOfBoundsException in setimg or setstimg.
     */
    private int[] imgids = {R.mipmap.icon_guide01,R.mipmap.icon_guide2,R.mipmap.icon_guide3};
    private int position;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_welcome;
    }

    @Override
    protected void init() {

        // Arguments must have been set, as both getInstance overloads do; a fragment built without
        // them fails here on a null bundle.
        if(!TextUtils.isEmpty(getArguments().getString("type"))){
            setstimg(getArguments().getInt("imgid"));
        }else {
            setimg(getArguments().getInt("imgid"));
        }

    }

    public static WelcomeItemFragment getInstance(int position) {
        WelcomeItemFragment fragment = new WelcomeItemFragment();
        Bundle b = new Bundle();
        b.putInt("imgid", position);
        fragment.setArguments(b);
        return fragment;
    }

    public static WelcomeItemFragment getInstance(int position,String type) {
        WelcomeItemFragment fragment = new WelcomeItemFragment();
        Bundle b = new Bundle();
        b.putInt("imgid", position);
        b.putString("type",type);
        fragment.setArguments(b);
        return fragment;
    }

    @OnClick(R.id.btn_enter)
    public void enter(){
        JumpUtil.jump(getContext(), SplahActivity.class);
        // Writing false here is what marks the guide as already seen for later launches.
        ZPreferenceUtils.setPrefBoolean("isfirst_startapp",false);
        getActivity().finish();
    }

    public void setimg(int index){
        welcomeimg.setImageResource(imgids[index]);
        // Index 2 is the last image, so only the final page offers the enter button.
        if(index == 2){
            enterbtn.setVisibility(View.VISIBLE);
            // The button fades from fully transparent to opaque over 1500 ms.
            AlphaAnimation animation = new AlphaAnimation(0.0f,1.0f);
            animation.setDuration(1500);
            enterbtn.startAnimation(animation);
        }else{
            enterbtn.setVisibility(View.GONE);
        }
    }

    public void setstimg(int index){
        welcomeimg.setImageResource(imgids[index]);
    }
}
