/*
 * Feeds a grid with one picture per URL: the count and items come straight from the URL list, and
 * each cell's image view is loaded from the URL at its position.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.util.ImageUtil;

import java.util.List;

/**
 * Grid adapter over a pest's picture URLs: one picture per cell, loaded from its URL.
 */
public class PlantDiseaseImgAdapter extends BaseAdapter {

    private Context mcontext;
    private List<String> murls;

    public PlantDiseaseImgAdapter(Context context, List<String> urls) {
        this.mcontext = context;
        this.murls = urls;
    }

    @Override
    public int getCount() {
        return murls.size();
    }

    @Override
    public Object getItem(int i) {
        return murls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The inflated layout's root must be an ImageView, since it is cast to one below; a
            // recycled cell is reused and only given its new URL.
            view = LayoutInflater.from(mcontext).inflate(R.layout.layout_plant_disease_img, viewGroup, false);
        }
        new ImageUtil(mcontext).loadUrlImage(murls.get(i), (ImageView) view);
        return view;
    }
}
