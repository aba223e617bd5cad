/*
 * Binds one company to a list row, in the same way as CompanyHolder: the name, a thumbnail from
 * the image string, and the distance from the position stored in preferences. A tap opens
 * HighproductListActivity for the company's cid with child type "company".
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.CompanyInfor;
import com.gallavik.yn.app.ui.activity.HighproductListActivity;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;

public class CompanyListHolder extends BaseViewHolder<CompanyInfor> {

    private TextView companyNametv, companydatetv, companyAddresstv, distancetv;
    private ImageView imageView;
    private Context mcontext;


    public CompanyListHolder(ViewGroup parent, int mLayoutId) {
        super(parent, mLayoutId);
        // Context used to load images, read the meter and kilometer strings, and start the product
        // list.
        mcontext = itemView.getContext();
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        companyNametv = (TextView) findViewById(R.id.tv_company_title);
        distancetv = (TextView) findViewById(R.id.tv_diatance);
        imageView = (ImageView) findViewById(R.id.img_news);
    }

    @Override
    public void setData(CompanyInfor object) {
        if (!TextUtils.isEmpty(object.getName())) {
            companyNametv.setText(object.getName());
        }
        if (!TextUtils.isEmpty(object.getsImage())) {
            LogUtils.i("sss", "img url------------->" + object.getsImage());
            LogUtils.i("sss", "img url11------------->" + object.getsImage().split(";")[0].replace("|", ""));
            // A full "http" value is loaded as it is. Any other value is reduced to its first ';'
            // entry.
            if (object.getsImage().startsWith("http")) {
                new ImageUtil(mcontext).loadUrlImage(object.getsImage(), imageView);
            } else {
                // Every '|' is stripped from that entry, so "ab|cd;ef" becomes the host prefix
                // plus "abcd".
                new ImageUtil(mcontext).loadUrlImage("http://img.example/" + object.getsImage().split(";")[0].replace("|", ""), imageView);
            }
        } else {
            imageView.setImageResource(R.mipmap.icon_empty);
        }
        // The coordinate is read as 'longitude,latitude', and '&nbsp;' counts as none. The device
        // position comes from preferences, with fixed defaults when nothing is stored.
        if (!TextUtils.isEmpty(object.getCoordinate()) && !object.getCoordinate().equals("&nbsp;")) {
            LogUtils.i("sss", object.getCoordinate() + "------------" + object.getCoordinate().split(",")[0]);

            // When nothing is stored, the preference defaults stand in for the device position.
            double longitude = Double.valueOf(ZPreferenceUtils.getPrefString("location_longitude", "102.73333"));
            double latitude = Double.valueOf(ZPreferenceUtils.getPrefString("location_latitude", "25.05000"));
            double slongitude = Double.valueOf(object.getCoordinate().split(",")[0].trim());
            // The latitude is read from the second comma-separated part after trimming.
            double slatitude = Double.valueOf(object.getCoordinate().split(",")[1].trim());
            // The arguments are the device pair first, then the item pair, each given as longitude
            // and latitude. The result is in metres.
            double distance = CommonUtils.getDistance(longitude, latitude, slongitude, slatitude);
            if (distance < 1000) {
                distancetv.setText(distance + mcontext.getString(R.string.meter));
            } else {
                String dis = String.valueOf(distance / 1000);
                // Everything after the decimal point is dropped, so 15678 metres gives "15.678"
                // and is shown as "15".
                distancetv.setText((dis.contains(".") ? dis.split("\\.")[0] : dis) + mcontext.getString(R.string.kilometer));
            }
        } else {
            // The distance text is cleared when the item has no usable coordinate.
            distancetv.setText("");
        }
        super.setData(object);
    }

    @Override
    public void onItemViewClick(CompanyInfor object) {
        mcontext.startActivity(new Intent(mcontext, HighproductListActivity.class)
                .putExtra("intent_child_type", "company")
                .putExtra("intent_data", object.getCid()));
        // The base handler is called after startActivity, so the new screen is already requested.
        super.onItemViewClick(object);
    }
}
