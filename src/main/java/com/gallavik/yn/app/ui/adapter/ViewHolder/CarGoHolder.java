/*
 * Binds one freight or vehicle listing to a row: car type, route, plate number, remark, price,
 * start time, publish date, a thumbnail, and the distance from the device position stored in
 * preferences. Tapping the phone contact area opens the dialer with the driver's number. The
 * ismine flag, fixed at construction, decides whether a long press passes the row's position to
 * MyCarGoActivity. Only holders built with true therefore need that activity as their context.
 * setData writes into the views that onInitializeView looks up.
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.CarGoInfor;
import com.gallavik.yn.app.ui.activity.MyCarGoActivity;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;

import java.text.DecimalFormat;

public class CarGoHolder extends BaseViewHolder<CarGoInfor> {

    private TextView startareartv, endareatv, pricetv, remarktv, cartypetv, distancetv, carNumtv;
    private TextView starttimetv, createdatatv;
    private ImageView imagview;
    private Context mcontext;
    /**
     * Set once in the constructor. When it is true, each bind installs the long-press listener.
     */
    private boolean mismine;

    public CarGoHolder(ViewGroup parent, int mLayoutId, boolean ismine) {
        super(parent, mLayoutId);
        mcontext = itemView.getContext();
        mismine = ismine;
    }

    @Override
    public void setData(final CarGoInfor object) {
        super.setData(object);
        if (!TextUtils.isEmpty(object.getCarType())) {
            cartypetv.setText(object.getCarType());
        }
        if (!TextUtils.isEmpty(object.getStartAddr())) {
            startareartv.setText(object.getStartAddr());
        }
        if (!TextUtils.isEmpty(object.getCarNo())) {
            carNumtv.setText(object.getCarNo());
        }
        if (!TextUtils.isEmpty(object.getEndAddr())) {
            endareatv.setText(object.getEndAddr());
        }
        // '&nbsp;' counts as an empty remark and is not shown.
        if (!TextUtils.isEmpty(object.getRemark()) && !object.getRemark().equals("&nbsp;")) {
            remarktv.setText(object.getRemark());
        } else {
            // The remark is cleared explicitly so that a reused row never keeps the previous
            // item's remark.
            remarktv.setText("");
        }
        // A price equal to the face_money string, or an empty price, shows that string alone.
        // Otherwise "300" is shown as "￥300" followed by the yuan string.
        if (!TextUtils.isEmpty(object.getCarPrice()) && !object.getCarPrice().equals(mcontext.getString(R.string.face_money))) {
            pricetv.setText("￥" + object.getCarPrice() + mcontext.getString(R.string.yuan));
        } else {
            pricetv.setText(mcontext.getString(R.string.face_money));
        }
        if (!TextUtils.isEmpty(object.getStartTime())) {
            starttimetv.setText(object.getStartTime());
        }
        if (!TextUtils.isEmpty(object.getCreateDate())) {
            // Up to 11 characters are kept, one more than the other holders keep. A 19-character
            // value shows its first 11 characters, and a shorter value is shown whole.
            createdatatv.setText(object.getCreateDate().length() > 11 ? object.getCreateDate().substring(0, 11) : object.getCreateDate());
        }
        if (!TextUtils.isEmpty(object.getCarImgUrl())) {
            // A value with no ';' shows the placeholder even when it contains '|'. So "x|y;" loads
            // "y", while "x|y" shows the icon.
            if (object.getCarImgUrl().contains(";")) {
                String imgstr = (object.getCarImgUrl().split(";")[0]);
                if (imgstr.contains("|")) {
                    String url = imgstr.split("\\|")[1];
                    LogUtils.i("pic", "url-------->" + url);
                    new ImageUtil(mcontext).loadUrlImage("http://img.example/" + url, imagview);
                } else {
                    imagview.setImageResource(R.mipmap.icon_empty);
                }
            } else {
                imagview.setImageResource(R.mipmap.icon_empty);
            }
        } else {
            imagview.setImageResource(R.mipmap.icon_empty);
        }
        // The coordinate is read as 'longitude,latitude', and '&nbsp;' counts as none. The device
        // position comes from preferences, with fixed defaults when none is stored.
        if (!TextUtils.isEmpty(object.getCoordinate()) && !object.getCoordinate().equals("&nbsp;")) {
            LogUtils.i("sss", object.getCoordinate() + "------------" + object.getCoordinate().split(",")[0]);
            // The stored strings are parsed as doubles. The fixed default pair is used only when
            // no value is stored under the key.
            double longitude = Double.valueOf(ZPreferenceUtils.getPrefString("location_longitude", "102.73333"));
            double latitude = Double.valueOf(ZPreferenceUtils.getPrefString("location_latitude", "25.05000"));
            // Each half is trimmed before parsing, so "102.7, 25.0" gives a longitude of 102.7 and
            // a latitude of 25.0.
            double slongitude = Double.valueOf(object.getCoordinate().split(",")[0].trim());
            double slatitude = Double.valueOf(object.getCoordinate().split(",")[1].trim());
            // The arguments go in as device longitude, device latitude, item longitude, item
            // latitude. The result is treated as metres below: it is compared with 1000 and
            // divided by 1000 for kilometres.
            double distance = CommonUtils.getDistance(longitude, latitude, slongitude, slatitude);
            if (distance < 1000) {
                // Below 1000 the raw double is concatenated, so 523.4 is shown as "523.4" followed
                // by the meter string.
                distancetv.setText(distance + mcontext.getString(R.string.meter));
            } else {
                DecimalFormat df = new DecimalFormat("#.00");
                // "#.00" keeps two decimals, so 15678.0 metres becomes 15.678 and is shown as
                // "15.68".
                distancetv.setText(df.format(distance / 1000) + mcontext.getString(R.string.kilometer));
            }
        } else {
            distancetv.setText("");
        }

        findViewById(R.id.layout_contract_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.layout_contract_tel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone number makes the tap do nothing. ACTION_DIAL only opens the
                // dialer with the number filled in and does not place the call.
                if (!TextUtils.isEmpty(object.getDriverPhone())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + object.getDriverPhone());
                    intent.setData(data);
                    mcontext.startActivity(intent);
                }
            }
        });
        //判断是否显示我的发布页面，如果true显示
        if (mismine) {
            // This works like the long press in AskHolder, with the current position read when the
            // press happens.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((MyCarGoActivity) mcontext).onLongClick(getPosition());
                    return true;
                }
            });
        }
    }

    @Override
    public void onInitializeView() {
        cartypetv = (TextView) findViewById(R.id.tv_car_type);
        distancetv = (TextView) findViewById(R.id.tv_distance);
        pricetv = (TextView) findViewById(R.id.tv_price);
        remarktv = (TextView) findViewById(R.id.tv_remark);
        startareartv = (TextView) findViewById(R.id.tv_start_area_name);
        endareatv = (TextView) findViewById(R.id.tv_end_area_name);
        createdatatv = (TextView) findViewById(R.id.tv_publish_date);
        starttimetv = (TextView) findViewById(R.id.tv_start_date);
        carNumtv = (TextView) findViewById(R.id.tv_car_number);
        imagview = (ImageView) findViewById(R.id.img_car);
        // Here the base onInitializeView runs after the views are found, which is the reverse of
        // the order in AgTechnologHolder.
        super.onInitializeView();
    }

}
