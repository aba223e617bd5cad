/*
 * Binds a LeisureInfor to a venue row showing its name, address, type, an image and the distance
 * from the device's stored location. Each bind first resets the image to the placeholder and hides
 * the distance, then fills in what the item provides. A failure part-way through is caught and
 * logged, so the row keeps whatever was set before the failure. A tap opens CateDetailActivity for
 * items whose nType is "xcms" and LeisureDetailActivity for all others, passing the item as
 * "intent_data".
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.LeisureInfor;
import com.gallavik.yn.app.ui.activity.CateDetailActivity;
import com.gallavik.yn.app.ui.activity.LeisureDetailActivity;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;

public class LeisureHolder extends BaseViewHolder<LeisureInfor> {


    private TextView companyNametv;
    private TextView companydatetv;
    private TextView companyAddresstv;
    private TextView companytypetv;
    private TextView distancetv;
    private ImageView imageView;
    private Context mcontext=itemView.getContext();

    int[] njlids={R.mipmap.njl01,R.mipmap.njl2,R.mipmap.njl03,R.mipmap.njl01,R.mipmap.njl2,R.mipmap.njl03,R.mipmap.njl01,R.mipmap.njl2,R.mipmap.njl03};
    int[] nzlids={R.mipmap.nz1,R.mipmap.nz2,R.mipmap.nz3,R.mipmap.nz1,R.mipmap.nz2,R.mipmap.nz3,R.mipmap.nz1,R.mipmap.nz2,R.mipmap.nz3};
    int[] msids={R.mipmap.ms02,R.mipmap.ms03,R.mipmap.ms02,R.mipmap.ms02,R.mipmap.ms03,R.mipmap.ms02,R.mipmap.ms02,R.mipmap.ms03,R.mipmap.ms02};
    /**
     * Set only by the three-argument constructor; the two-argument constructor leaves it null.
     */
    private String mchildtype;

    public LeisureHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    public LeisureHolder(ViewGroup parent, int layoutId,String childtype) {
        super(parent, layoutId);
        this.mchildtype=childtype;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        companyNametv = (TextView) findViewById(R.id.tv_company_title);
        companydatetv = (TextView) findViewById(R.id.tv_company_date);
        companyAddresstv = (TextView) findViewById(R.id.tv_company_address);
        companytypetv = (TextView) findViewById(R.id.tv_company_type);
        distancetv=(TextView) findViewById(R.id.tv_distance);
        imageView=(ImageView) findViewById(R.id.img_news);
    }

    @Override
    public void setData(LeisureInfor object) {
        try {
            // Resetting the image and distance first means a recycled row does not show the
            // previous item's picture or distance when this item has none.
            imageView.setImageResource(R.mipmap.icon_empty);
            distancetv.setVisibility(View.GONE);

            // An empty name clears the title instead of leaving the old text.
            if (!TextUtils.isEmpty(object.getTravelname())){
                companyNametv.setText(object.getTravelname());
            }else{
                companyNametv.setText("");
            }
                // The literal string "null" counts as no address.
                if (!TextUtils.isEmpty(object.getShopAddress())&&!object.getShopAddress().equals("null")) {
                    companyAddresstv.setText(object.getShopAddress());
                }
            if (!TextUtils.isEmpty(object.getShopType())) {
                companytypetv.setText(object.getShopType());
            }
            LogUtils.i("lll",object.getTravelimg()+"---------------"+object.getTravelname());
            if (!TextUtils.isEmpty(object.getTravelimg())&&!object.getTravelimg().equals("&nbsp;")) {
                // Values starting with "http" load as given. Others take the part after '|' from
                // the first ';' entry, or from the whole value when there is no ';', under the
                // fixed host. A value without '|' throws here and is caught below, so the distance
                // stays hidden.
                if (object.getTravelimg().startsWith("http")){
                    new ImageUtil(mcontext).loadUrlImage(object.getTravelimg(),imageView);
                }else {
                    if (object.getTravelimg().contains(";")){
                        new ImageUtil(mcontext).loadUrlImage("http://images.example/"+ object.getTravelimg().split(";")[0].split("\\|")[1],imageView);
                    }else {
                        new ImageUtil(mcontext).loadUrlImage("http://images.example/" + object.getTravelimg().split("\\|")[1],imageView);
                    }
                }
            }else{
                // An empty or "&nbsp;" image gets the placeholder.
                imageView.setImageResource(R.mipmap.icon_empty);
            }

            // Coordinate must be "longitude,latitude". Without a valid one the distance view is set
            // to GONE; it is shown again once a distance is computed.
            if (!TextUtils.isEmpty(object.getCoordinate())&&!object.getCoordinate().equals("&nbsp;")) {
                LogUtils.i("sss",object.getCoordinate()+"------------"+object.getCoordinate().split(",")[0]);
                // The device position comes from stored preferences, with fixed fallback
                // coordinates. A malformed item coordinate throws and is caught below, which
                // leaves the distance hidden.
                double startlongitude = Double.valueOf(ZPreferenceUtils.getPrefString("location_longitude", "102.73333"));
                double startlatitude = Double.valueOf(ZPreferenceUtils.getPrefString("location_latitude", "25.05000"));
                double endlongitude = Double.valueOf(object.getCoordinate().split(",")[0].trim());
                double endlatitude = Double.valueOf(object.getCoordinate().split(",")[1].trim());
                double dis = CommonUtils.getDistance(startlongitude, startlatitude, endlongitude, endlatitude);
                distancetv.setVisibility(View.VISIBLE);
                if (dis < 1000) {
                    // Below 1000 the raw double is shown with the metre string, so 523.7 gives
                    // "523.7".
                    distancetv.setText(dis + mcontext.getString(R.string.meter));
                } else {
                    // whole kilometres only
                    String m = String.valueOf(dis / 1000);
                    // The quotient's decimal text is cut at the point, so 2345.6 gives "2.3456"
                    // and shows "2".
                    distancetv.setText((m.contains(".") ? m.split("\\.")[0] : m) + mcontext.getString(R.string.kilometer));
                }
            }else{
                distancetv.setVisibility(View.GONE);
            }
        }catch (Exception e){
                // Any exception during binding is only logged, and super.setData still runs
                // afterwards.
                LogUtils.i("sss","e------------->"+e.toString());
        }
        super.setData(object);
    }

    @Override
    public void onItemViewClick(LeisureInfor object) {
        // getNType must not be null, or this comparison throws.
        if(object.getNType().equals("xcms")){
            mcontext.startActivity(new Intent(mcontext, CateDetailActivity.class).putExtra("intent_data",object));
        }else {
            mcontext.startActivity(new Intent(mcontext, LeisureDetailActivity.class).putExtra("intent_data",object));
        }
        super.onItemViewClick(object);
    }
}
