/*
 * Feeds a list or grid of service entries, each row showing the title and the image resource at
 * the same index. It recycles rows through a Holder kept in the view tag. The child ids
 * tv_ag_tech_name and img_ag_tech are looked up inside layout_farmer_service_item_list, so that
 * layout must define them.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallavik.yn.app.R;

public class FarmerServiceItemAdapter extends BaseAdapter {
    private Context mcontext;
    private String[] mtitles;
    private int[] mimgids;

    public FarmerServiceItemAdapter(Context context, int[] imgids, String[] titles) {
        mcontext = context;
        mimgids = imgids;
        mtitles = titles;
    }

    @Override
    public int getCount() {
        // The count comes from titles alone. imgids needs at least as many entries, or getView
        // throws ArrayIndexOutOfBoundsException at the extra positions.
        return mtitles.length;
    }

    @Override
    public Object getItem(int i) {
        return mtitles[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // Only a fresh row is inflated and searched for its children. A reused view returns its
        // cached Holder from the tag.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(mcontext).inflate(R.layout.layout_farmer_service_item_list, null);
            holder.titletv = (TextView) view.findViewById(R.id.tv_ag_tech_name);
            holder.imgview = (ImageView) view.findViewById(R.id.img_ag_tech);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        holder.titletv.setText(mtitles[i]);
        holder.imgview.setImageResource(mimgids[i]);
        return view;
    }

    class Holder {
        TextView titletv;
        ImageView imgview;
    }
}
