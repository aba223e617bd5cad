package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.Area;

import java.util.List;

/**
 * The area list, sorted by pinyin: each row shows the area's name, and the first row of each
 * letter shows that letter above it (the letters MySidebar jumps to).
 */
public class AreaAdapter extends ArrayAdapter<Area> {

    public AreaAdapter(Context context, int resource, List<Area> areas) {
        super(context, resource, areas);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_area_item, parent, false);
        }
        Area area = getItem(position);
        TextView headertv = (TextView) view.findViewById(R.id.tv_area_header);
        boolean first = position == 0 || !TextUtils.equals(getItem(position - 1).getHeader(), area.getHeader());
        headertv.setVisibility(first ? View.VISIBLE : View.GONE);
        headertv.setText(area.getHeader());
        ((TextView) view.findViewById(R.id.tv_area_name)).setText(area.getName());
        return view;
    }
}
