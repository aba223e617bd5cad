/*
 * Adapts a fixed array of title strings for an AdapterView. getView inflates
 * layout_farmer_service_item_list, caches its text and image views in a Holder stored as the
 * view's tag, then sets the title and an icon. Five titles map straight to bundled mipmaps, and
 * every other title gets its icon resource from ImageUtil.getPlantDiseaseBkImgRes.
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
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;

public class PlantDiseaseBkItemAdapter extends BaseAdapter {

    private Context mcontext;
    private String[] mtitles;

    public PlantDiseaseBkItemAdapter(Context context, String[] titles) {

        this.mcontext = context;
        this.mtitles = titles;
    }

    @Override
    public int getCount() {
        // The array must be non-null. Its length fixes the item count, and positions run from 0 to
        // length minus 1.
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
        Holder holder = null;
        // A recycled view already carries its Holder in the tag, so findViewById runs only for
        // newly inflated rows.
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
        String title=mtitles[i];
        // Titles are checked by exact string equality, in order. The first match wins, and
        // anything else falls through to the ImageUtil lookup.
        if(title.equals("莴苣")){
            holder.imgview.setImageResource(R.mipmap.woju);
        }else if(title.equals("苋菜")){
            holder.imgview.setImageResource(R.mipmap.xiancai);
        }else if(title.equals("草莓")){
            holder.imgview.setImageResource(R.mipmap.caomei);
        }else if(title.equals("豇豆")){
            holder.imgview.setImageResource(R.mipmap.gangdou);
        }else if(title.equals("荞麦")){
            holder.imgview.setImageResource(R.mipmap.qiaomai);
        }else {
            holder.imgview.setImageResource(ImageUtil.getPlantDiseaseBkImgRes(title));
        }

        LogUtils.i("sss","name--->"+mtitles[i]+"-----pinyin---->"+ImageUtil.getImage(mtitles[i]));
        return view;
    }
    class Holder {
        TextView titletv;
        ImageView imgview;
    }
}
