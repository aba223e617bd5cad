/*
 * Shows one image from a string array in a zoomable PhotoView, picked by the position passed to
 * getInstance. onCreateView inflates the layout once and reuses it on later calls. Each call then
 * runs init, which reads the arguments again and turns the chosen entry into a URL. Market-type
 * entries and entries containing a pipe use their second separated segment after a fixed base
 * address, while other entries containing http are loaded as they are.
 */
package com.gallavik.yn.app.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;

import uk.co.senab.photoview.PhotoView;

public class PictureDetailFragment extends Fragment {
    private static final String LIST_DATA = "list_data";
    private static final String POSITION = "position";
    private static final String TYPE = "type";
    private View mview;
    PhotoView imgphoto;
    private String[] dataList;
    private int position;
    private String type;
    private ImageUtil imageUtil;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mview == null) {
            mview = inflater.inflate(R.layout.fragment_picture, container, false);
        }

        // A reused view may still sit in its old container; it is detached because a view can have
        // only one parent.
        ViewGroup parent = (ViewGroup) mview.getParent();
        if (parent != null) {
            parent.removeView(mview);
        }
        init();
        return mview;
    }

    protected void init() {
        dataList = getArguments().getStringArray(LIST_DATA);
        position = getArguments().getInt(POSITION);
        type = getArguments().getString(TYPE);
        imgphoto = ButterKnife.findById(mview, R.id.img_detail);
        if (type.equals(getString(R.string.market))) {
            imageUtil = new ImageUtil(getActivity());
            // Pipes become @ and the string is split there, so "a|b.jpg" gives ["a","b.jpg"], and
            // "b.jpg" is loaded from the base address.
            imageUtil.loadUrlImage("http://api.example/" + dataList[position].replace("|", "@").split("@")[1], imgphoto);

        } else {
            if (dataList[position].contains("|")) {
                LogUtils.i("sss", "datalist position----->" + dataList[position]);
                imageUtil = new ImageUtil(getActivity());
                imageUtil.loadUrlImage("http://api.example/" + dataList[position].replace("|", "@").split("@")[1], imgphoto);
            } else {
                // An entry with neither a pipe nor http loads nothing, so the view stays empty.
                if (dataList[position].contains("http")) {
                    imageUtil = new ImageUtil(getActivity());
                    imageUtil.loadUrlImage(dataList[position], imgphoto);
                }
            }
        }
    }

    /**
     * Packs the array, index and type into arguments that init reads on every onCreateView.
     */
    public static PictureDetailFragment getInstance(String[] urlList, int position, String type) {
        Bundle bundle = new Bundle();
        bundle.putStringArray(LIST_DATA, urlList);
        bundle.putInt(POSITION, position);
        bundle.putString(TYPE, type);
        PictureDetailFragment pictureDetailFragment = new PictureDetailFragment();
        pictureDetailFragment.setArguments(bundle);
        return pictureDetailFragment;
    }
}
