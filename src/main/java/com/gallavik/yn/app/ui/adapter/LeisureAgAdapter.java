/*
 * Fills a list of leisure-travel entries. Each row shows a name, an image loaded from a URL, and
 * the distance from the stored location to the entry's coordinate. Rows reuse a Holder kept in the
 * view tag. An image value that is empty or cannot be split falls back to the empty icon. A
 * coordinate that is empty or malformed hides the location icon and blanks the distance. A failure
 * in one field does not stop the rest of the row from being filled.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.LeisureInfor;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;

import java.util.List;

public class LeisureAgAdapter extends BaseAdapter {
    private List<LeisureInfor> dataList;
    private Context mcontext;
    private int[] mimgids;

    public LeisureAgAdapter(Context context, List<LeisureInfor> list) {
        mcontext = context;
        dataList = list;
    }

    @Override
    public int getCount() {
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
        // Only a fresh row is inflated and searched for its five child views. A recycled view
        // brings its Holder back through getTag.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(mcontext).inflate(R.layout.layout_lesisure_list, null);
            holder.townnametv = (TextView) view.findViewById(R.id.tv_town_name);
            holder.townpricetv = (TextView) view.findViewById(R.id.tv_town_price);
            holder.distancetv = (TextView) view.findViewById(R.id.tv_instance);
            holder.imgview = (ImageView) view.findViewById(R.id.img_town);
            holder.locationImg = (ImageView) view.findViewById(R.id.img_leisure_location);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        LeisureInfor leisureInfor = dataList.get(i);
        // The name is always set, even to an empty string, so a recycled row never keeps the
        // previous entry's name.
        if (!TextUtils.isEmpty(leisureInfor.getTravelname())) {
            holder.townnametv.setText(leisureInfor.getTravelname());
        } else {
            holder.townnametv.setText("");
        }
        LogUtils.i("lll", leisureInfor.getTravelimg() + "-----------" + leisureInfor.getTravelname());
        try {
            // An empty value or "&nbsp;" counts as no image. A value starting with "http" is used
            // as-is; otherwise the part after '|' in the first ';'-separated entry is appended to
            // the base URL, e.g. "a|p/1.jpg;b|p/2.jpg" loads base + "p/1.jpg".
            if (!TextUtils.isEmpty(leisureInfor.getTravelimg()) && !leisureInfor.getTravelimg().equals("&nbsp;")) {
                if (leisureInfor.getTravelimg().startsWith("http"))
                    new ImageUtil(mcontext).loadUrlImage(leisureInfor.getTravelimg(), holder.imgview);
                else if (leisureInfor.getTravelimg().contains(";")) {
                    new ImageUtil(mcontext).loadUrlImage("http://images.example/" + leisureInfor.getTravelimg().split(";")[0].split("\\|")[1], holder.imgview);
                } else
                    new ImageUtil(mcontext).loadUrlImage("http://images.example/" + leisureInfor.getTravelimg().split("\\|")[1], holder.imgview);
            } else {
                holder.imgview.setImageResource(R.mipmap.icon_empty);
            }
        } catch (Exception e) {
            holder.imgview.setImageResource(R.mipmap.icon_empty);
        }

        // The coordinate must be "longitude,latitude", two numbers separated by a comma. When it
        // is empty, "&nbsp;" or malformed, the location icon is hidden and the distance text is cleared.
        if (!TextUtils.isEmpty(leisureInfor.getCoordinate()) && !leisureInfor.getCoordinate().equals("&nbsp;")) {
            holder.locationImg.setVisibility(View.VISIBLE);
            // With no stored location these default strings are parsed. Both parses run before the
            // try below, so that try catches only errors from the entry's own coordinate.
            double mlongtitude = Double.valueOf(ZPreferenceUtils.getPrefString("location_longitude", "102.73333"));
            double mlatitude = Double.valueOf(ZPreferenceUtils.getPrefString("location_latitude", "25.05000"));
            try {
                double last_long = Double.valueOf(leisureInfor.getCoordinate().split(",")[0].trim());
                double last_lati = Double.valueOf(leisureInfor.getCoordinate().split(",")[1].trim());
                // The result is treated as meters: 1000 is the cut-off between the meter and
                // kilometer forms.
                double dis = CommonUtils.getDistance(mlongtitude, mlatitude, last_long, last_lati);
                // Below 1000 the double is printed as it is; for example, 523.4 shows as 523.4
                // followed by the meter string. Otherwise the value is divided by 1000 and cut at
                // the dot. For example, 2345.6 becomes 2.3456, which shows 2 followed by the
                // kilometer string, with the fraction dropped rather than rounded.
                if (dis < 1000)
                    holder.distancetv.setText(dis + mcontext.getString(R.string.meter));
                else {
                    String last_dis = String.valueOf(dis / 1000);
                    holder.distancetv.setText((last_dis.contains(".") ? last_dis.split("\\.")[0] : last_dis) + mcontext.getString(R.string.kilometer));
                }
            } catch (RuntimeException e) {
                holder.locationImg.setVisibility(View.GONE);
                holder.distancetv.setText("");
            }
        } else {
            // Resetting both the icon and the text here also clears what a recycled row showed for
            // its previous entry.
            holder.locationImg.setVisibility(View.GONE);
            holder.distancetv.setText("");
        }

        return view;
    }

    class Holder {
        TextView townnametv;
        TextView townpricetv;
        TextView distancetv;
        ImageView imgview;
        ImageView locationImg;
    }
}
