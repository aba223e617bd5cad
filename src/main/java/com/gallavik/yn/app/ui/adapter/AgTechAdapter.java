/*
 * Feeds a list or grid with one row per title, each showing the title and the image resource at
 * the same index. Rows are recycled through a Holder kept in the view's tag, so findViewById runs
 * only when a row is first inflated.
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

public class AgTechAdapter extends BaseAdapter {
    private Context mcontext;
    private String[] mtitles;
    private Integer[] mimgids;

    public AgTechAdapter(Context context, Integer[] imgids, String[] titles) {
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
        // A null view means nothing can be recycled, so a new row is inflated and its Holder is
        // attached as the tag. A reused view already carries its Holder.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(mcontext).inflate(R.layout.layout_agricultural_tech_list, null);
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
