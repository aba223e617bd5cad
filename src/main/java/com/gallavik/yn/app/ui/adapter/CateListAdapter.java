/*
 * Adapter for a list of category names, each row showing the name and the image resource at the
 * same index in imgids. Rows reuse a Holder stored in the view tag, so view lookups happen only
 * when a row is first inflated.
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

import java.util.List;

public class CateListAdapter extends BaseAdapter {
    private List<String> dataList;
    private Context mcontext;
    private int[] mimgids;

    public CateListAdapter(Context context, List<String> list, int[] imgids) {
        mcontext = context;
        dataList = list;
        mimgids = imgids;
    }

    @Override
    public int getCount() {
        // The count follows the list size. imgids must have an entry for every list position, or
        // getView throws ArrayIndexOutOfBoundsException.
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // A null view has no Holder to reuse, so the row layout is inflated and its three child
        // views are cached in a new Holder set as the tag.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(mcontext).inflate(R.layout.layout_cate_list, null);
            holder.catenametv = (TextView) view.findViewById(R.id.tv_cate_name);
            holder.catepricetv = (TextView) view.findViewById(R.id.tv_cate_price);
            holder.imgview = (ImageView) view.findViewById(R.id.img_town);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        String catestr = dataList.get(i);
        // The name and image are set on every call, so a recycled row shows the current position's
        // data rather than the old row's.
        holder.catenametv.setText(catestr);
        holder.imgview.setImageResource(mimgids[i]);
        return view;
    }

    class Holder {
        TextView catenametv;
        TextView catepricetv;
        ImageView imgview;
    }
}
