package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.ZBaseAdapter;

import java.util.List;

/**
 * The cells of a choice grid (search types, hot places): one label each; the cell given to
 * setselected stands out.
 */
public class ChooseTypeAdapter extends ZBaseAdapter<String> {
    private int selected = -1;

    public ChooseTypeAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    public void setselected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.layout_choose_type_item, parent, false);
        }
        TextView typetv = (TextView) view;
        typetv.setText(dataList.get(position));
        typetv.setSelected(position == selected);
        return view;
    }
}
