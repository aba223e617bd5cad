/*
 * Binds one freight listing (GoodInfor) to a list row. setData fills in the price, title, route,
 * remark, times and a thumbnail, works out the distance from the device's stored location, and
 * wires the row's contact buttons. setData writes into the views that onInitializeView looks up.
 * The ismine flag given at construction decides whether a long-press on the row is passed to the
 * hosting MyCarGoActivity. The string "&nbsp;" is treated like an empty value.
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
import com.gallavik.yn.app.model.bean.GoodInfor;
import com.gallavik.yn.app.ui.activity.MyCarGoActivity;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;

import java.text.DecimalFormat;

public class FindCarHolder extends BaseViewHolder<GoodInfor> {

    private TextView distancetv;
    private TextView pricetv;
    private TextView cartypetv;
    private TextView startareartv;
    private TextView endareatv;
    private TextView remarktv;
    private TextView starttimetv;
    private ImageView imagview;
    private TextView createdatatv;
    /**
     * Java runs field initialisers after the superclass constructor returns, so the item view is
     * already available here.
     */
    private Context mcontext=itemView.getContext();
    /**
     * Set once by the constructor; when it is true, setData attaches the long-press handler.
     */
    private boolean mismine;

    public FindCarHolder(ViewGroup parent, int layoutId,boolean ismine) {
        super(parent, layoutId);
        this.mismine=ismine;
    }

    @Override
    public void setData(final GoodInfor object) {
        super.setData(object);
        // A price that is empty, or already equals the face_money text, shows just that text. Any
        // other price is wrapped, so "120" becomes "￥120" followed by the yuan string.
        if (!TextUtils.isEmpty(object.getGoodPrice())&&!object.getGoodPrice().equals(mcontext.getString(R.string.face_money))) {
            pricetv.setText("￥"+object.getGoodPrice()+mcontext.getString(R.string.yuan));
        }else {
            pricetv.setText(mcontext.getString(R.string.face_money));
        }
        // The title, start and end address and start time are written only when present, and the
        // title also must not be "&nbsp;". Otherwise the view keeps the text it already had.
        if (!TextUtils.isEmpty(object.getGoodsTitle())&&!object.getGoodsTitle().equals("&nbsp;")) {
            cartypetv.setText(object.getGoodsTitle());
        }
        if (!TextUtils.isEmpty(object.getStartAddr())) {
            startareartv.setText(object.getStartAddr());
        }
        if (!TextUtils.isEmpty(object.getEndAddr())) {
            endareatv.setText(object.getEndAddr());
        }
        // Unlike the title, an absent remark clears the view.
        if (!TextUtils.isEmpty(object.getRemark())&&!object.getRemark().equals("&nbsp;")) {
            remarktv.setText(object.getRemark());
        }else {
            remarktv.setText("");
        }
        if (!TextUtils.isEmpty(object.getStartTime())) {
            starttimetv.setText(object.getStartTime());
        }
        if (!TextUtils.isEmpty(object.getCreateDate())) {
            // Keeps only the first 11 characters of the creation date; shorter values are shown
            // whole.
            createdatatv.setText(object.getCreateDate().length()>11?object.getCreateDate().substring(0,11):object.getCreateDate());
        }
        if (!TextUtils.isEmpty(object.getGoodsImg())) {
            // Image list entries are separated by ';' and each carries its path after '|'. For
            // "a|p/x.jpg;b|p/y.jpg" the first path, "p/x.jpg", is loaded under the fixed host. An
            // empty value, or one without ';', gets the placeholder.
            if (object.getGoodsImg().contains(";")){
                String imgstr = object.getGoodsImg().split(";")[0];
                if (imgstr.contains("|")){
                    String url = imgstr.split("\\|")[1];
                    LogUtils.i("pic","url-------->"+url);
                    new ImageUtil(mcontext).loadUrlImage("http://images.example/" + url,imagview);
                }else {
                    imagview.setImageResource(R.mipmap.icon_empty);
                }
            }else {
                imagview.setImageResource(R.mipmap.icon_empty);
            }
        }else {
            imagview.setImageResource(R.mipmap.icon_empty);
        }

        if (!TextUtils.isEmpty(object.getCoordinate())&&!object.getCoordinate().equals("&nbsp;")) {
            LogUtils.i("sss",object.getCoordinate()+"------------"+object.getCoordinate().split(",")[0]);
            // The device position comes from stored preferences, with fixed fallback coordinates
            // when none is saved. The listing's coordinate must be "longitude,latitude", so a
            // value with no comma, or with non-numeric parts, throws here.
            double startlongitude = Double.valueOf(ZPreferenceUtils.getPrefString("location_longitude", "102.73333"));
            double startlatitude = Double.valueOf(ZPreferenceUtils.getPrefString("location_latitude", "25.05000"));
            double endlongitude = Double.valueOf(object.getCoordinate().split(",")[0].trim());
            double endlatitude = Double.valueOf(object.getCoordinate().split(",")[1].trim());
            double dis = CommonUtils.getDistance(startlongitude, startlatitude, endlongitude, endlatitude);
            LogUtils.i("sss","dis----------------------->"+dis);
            // The distance is treated as metres. Below 1000 the raw double is shown with the metre
            // string, so 523.7 gives "523.7". Otherwise it is converted to kilometres with two
            // decimals, so 2345.6 gives "2.35".
            if (dis < 1000) {
                distancetv.setText(dis + mcontext.getString(R.string.meter));
            } else {
                DecimalFormat df=new DecimalFormat("#.00");
                distancetv.setText(df.format(dis / 1000) + mcontext.getString(R.string.kilometer));
            }
        }else {
            distancetv.setText("");
        }
        findViewById(R.id.layout_contract_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        findViewById(R.id.layout_contract_tel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(object.getGoodTel())) {
                    // ACTION_DIAL only opens the dialer with the number filled in. Nothing happens
                    // when the listing has no phone number.
                    Intent intent=new Intent(Intent.ACTION_DIAL);
                    Uri data=Uri.parse("tel:"+object.getGoodTel());
                    intent.setData(data);
                    mcontext.startActivity(intent);
                }
            }
        });
        if (mismine)
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ((MyCarGoActivity)mcontext).onLongClick(getPosition());
                    return true;
                }
            });
    }

    @Override
    public void onInitializeView() {
        cartypetv=(TextView) findViewById(R.id.tv_car_type);
        distancetv=(TextView) findViewById(R.id.tv_distance);
        pricetv=(TextView) findViewById(R.id.tv_price);
        remarktv=(TextView) findViewById(R.id.tv_remark);
        startareartv=(TextView) findViewById(R.id.tv_start_area_name);
        endareatv=(TextView) findViewById(R.id.tv_end_area_name);
        createdatatv=(TextView) findViewById(R.id.tv_publish_date);
        starttimetv=(TextView) findViewById(R.id.tv_start_date);
        imagview=(ImageView) findViewById(R.id.img_car);
        super.onInitializeView();
    }
}
