/*
 * Binds one VillageOfGoodsBean.RowsBean to a goods card and opens the goods detail screen on tap.
 * The card shows a picture loaded through Fresco, the title, the distance from the saved current
 * location, the type, the variety, the price with its unit, the predicted yield with its unit, the
 * description, the area and the creation date. onInitializeView must fill the view fields before
 * setData dereferences them. The image step runs in its own try, so a malformed image field falls
 * back to the empty icon without stopping the text binding below it. Text fields that are empty in
 * the bean leave their views unchanged.
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.VillageOfGoodsBean;
import com.gallavik.yn.app.ui.activity.VillageOfficerPublishGoodDetailActivity;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.ZPreferenceUtils;

import java.text.DecimalFormat;

public class VillageOfficerGoodsItemHolder extends BaseViewHolder<VillageOfGoodsBean.RowsBean> {
    SimpleDraweeView simpleDraweeView;//图片

    private TextView tvTitle;
    private TextView tvDiatance;//距离
    private TextView tvType;//类型
    private TextView tvGoodDec;
    private TextView tvName;//品种
    private TextView tvPrice;//单价
    private TextView tvProduct;//产量
    private TextView tvAddress;//农场地址
    private TextView tvDate;
    private ImageView imageView;
    private Context mcontext;
    private ImageUtil imageUtil;
    private static final String TAG = "VillageOfficerGoodsItemHolder";


    public VillageOfficerGoodsItemHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        // The context comes from the parent group. It is used to read the meter and kilometer
        // strings and to start the detail activity.
        mcontext = parent.getContext();

    }

    @Override
    public void onInitializeView() {
        simpleDraweeView = (SimpleDraweeView) findViewById(R.id.spdv_photo);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDiatance = (TextView) findViewById(R.id.tv_diatance);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvGoodDec = (TextView) findViewById(R.id.tv_goods_dec);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPrice = (TextView) findViewById(R.id.tv_finish_prich);
        tvProduct = (TextView) findViewById(R.id.tv_product);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvDate = (TextView) findViewById(R.id.tv_date);
        imageView = (ImageView) findViewById(R.id.img_photo);
        super.onInitializeView();
    }

    @Override
    public void setData(VillageOfGoodsBean.RowsBean object) {

        Log.e(TAG, "setData:imgeUrl--------------->" + object.getImgUrl());
        Log.e(TAG, "setData: goodsId------------>" + object.getAgrPrdtsId());

        // Any exception in this block, such as an index past the end when the field holds no "|",
        // shows the empty icon instead.
        try {
            if (!TextUtils.isEmpty(object.getImgUrl())) {//判断是否有图片
                if (object.getImgUrl().contains("http://") || object.getImgUrl().contains("https://")) {//图片字段完整
                    DraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(object.getImgUrl())
                            .setAutoPlayAnimations(true).build();
                    simpleDraweeView.setController(draweeController);
                } else if (object.getImgUrl().contains(";")) {
                    // Several images are separated by ";", and each entry holds a "|" before its
                    // path. Only the text after the first "|" of the first entry is used, so
                    // "a|p1.jpg;b|p2.jpg" gives "p1.jpg", which is then appended to the fixed
                    // image host prefix.
                    String imgUrl = object.getImgUrl().split(";")[0].split("\\|")[1];
                    // Paths of five characters or fewer are treated as missing and show the empty
                    // icon.
                    if (!TextUtils.isEmpty(imgUrl) && imgUrl.length() > 5) {
                        DraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri("http://images.example/" + imgUrl)
                                .setAutoPlayAnimations(true).build();
                        simpleDraweeView.setController(draweeController);
                    } else {
                        simpleDraweeView.setImageResource(R.mipmap.icon_empty);
                    }
                } else {
                    Log.e(TAG, "setData: imgUrl11---------->" + object.getImgUrl());
                    // In the single-entry form the text after the first "|" is the path, so
                    // "a|p1.jpg" gives "p1.jpg". With no "|", index 1 is out of range and the
                    // catch below shows the empty icon.
                    String imgUrl = object.getImgUrl().split("\\|")[1];
                    Log.e(TAG, "setData: imgUrl---------->" + imgUrl);
                    if (!TextUtils.isEmpty(imgUrl) && imgUrl.length() > 5) {
                        DraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri("http://images.example/" + imgUrl)
                                .setAutoPlayAnimations(true).build();
                        simpleDraweeView.setController(draweeController);
                    } else {
                        simpleDraweeView.setImageResource(R.mipmap.icon_empty);
                    }

                }
            } else {
                simpleDraweeView.setImageResource(R.mipmap.icon_empty);
            }
        } catch (Exception e) {
            simpleDraweeView.setImageResource(R.mipmap.icon_empty);
        }


        if (!TextUtils.isEmpty(object.getGoodsName())) {
            tvTitle.setText(object.getGoodsName());
        }
        // "&nbsp;" counts as no coordinate, and the distance view is hidden.
        if (!TextUtils.isEmpty(object.getCoordinate()) && !object.getCoordinate().equals("&nbsp;")) {
            tvDiatance.setVisibility(View.VISIBLE);
            // The saved location strings are parsed here, with fixed default coordinates used when
            // none has been stored.
            double currentLongitude = Double.valueOf(ZPreferenceUtils.getPrefString(
                    "location_longitude", "102.73333"));
            double currentLatitude = Double.valueOf(ZPreferenceUtils.getPrefString(
                    "location_latitude", "25.05000"));
            // The coordinate is read as "longitude,latitude". A value without a comma or with
            // non-numeric parts hides the distance view.
            try {
                double endLongitude = Double.valueOf(object.getCoordinate().split(",")[0].trim());
                double endLatitude = Double.valueOf(object.getCoordinate().split(",")[1].trim());
                // The result is treated as meters. Below 1000 the raw double is printed with the
                // meter unit, as in 850.5. From 1000 up it is divided by 1000 and formatted with
                // two decimals, so 12345.6 shows "12.35" with the kilometer unit and 1000 shows
                // "1.00".
                double distance = CommonUtils.getDistance(currentLongitude, currentLatitude,
                        endLongitude, endLatitude);
                if (distance < 1000) {
                    tvDiatance.setText(distance + mcontext.getString(R.string.meter));
                } else {
                    DecimalFormat df = new DecimalFormat("#.00");
                    tvDiatance.setText(df.format(distance / 1000) + mcontext.getString(R.string.kilometer));
                }
            } catch (RuntimeException e) {
                tvDiatance.setVisibility(View.GONE);
            }
        } else {
            tvDiatance.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(String.valueOf(object.getType()))) {
            tvType.setText(String.valueOf(object.getType()));
        }
        // The variety label falls back to the goods name when the bean has no variety.
        if (!TextUtils.isEmpty(object.getVarieties())) {
            tvName.setText(object.getVarieties());
        } else {
            tvName.setText(object.getGoodsName());

        }
        String unit = "";
        // A unit that is empty or the literal text "null" is dropped. Price 3.5 with unit "/kg"
        // shows "3.5/kg", and with unit "null" it shows just "3.5".
        if (TextUtils.isEmpty(object.getUnitprice()) || object.getUnitprice().equals("null")) {
            unit = "";
        } else {
            unit = object.getUnitprice();
        }
        if (!TextUtils.isEmpty(String.valueOf(object.getPrice()))) {
            tvPrice.setText(String.valueOf(object.getPrice()) + unit);

        }

        String unitProduct = "";
        // A missing yield unit becomes an empty suffix, so the yield number is shown alone.
        if (TextUtils.isEmpty(object.getYieldPredictionUnit())) {
            unitProduct = "";
        } else {
            unitProduct = object.getYieldPredictionUnit();
        }
        if (!TextUtils.isEmpty(object.getYieldPrediction())) {
            tvProduct.setText(object.getYieldPrediction() + unitProduct);

        }

        if (!TextUtils.isEmpty(object.getGoodsintro())) {
            tvGoodDec.setText(object.getGoodsintro());

        }

        if (!TextUtils.isEmpty(object.getAreaname())) {
            tvAddress.setText(object.getAreaname());

        }
        if (!TextUtils.isEmpty(object.getCreatetime())) {
            // Only the part before the first space is shown, for example the date portion of a
            // "date time" value.
            tvDate.setText(object.getCreatetime().split(" ")[0]);

        }

        super.setData(object);
    }

    @Override
    public void onItemViewClick(VillageOfGoodsBean.RowsBean object) {
        // Besides the bean, the detail screen gets intent_child_type set to location_village.
        mcontext.startActivity(new Intent(mcontext, VillageOfficerPublishGoodDetailActivity.class)
                .putExtra("intent_data", object).putExtra("intent_child_type", "location_village"));
        super.onItemViewClick(object);
    }

}
