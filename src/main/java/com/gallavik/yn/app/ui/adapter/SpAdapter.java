/*
 * Spinner adapter over strings: the closed spinner draws the selected item with layout_sp, and the
 * open drop-down list uses layout_drop_view.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.gallavik.yn.app.R;

import java.util.List;

public class SpAdapter extends ArrayAdapter<String> {

    private Context mcontext;
    private List<String> datalist;

    public SpAdapter(Context context,List<String> list) {
        super(context, R.layout.layout_sp,list);
        setDropDownViewResource(R.layout.layout_drop_view);
    }
}
