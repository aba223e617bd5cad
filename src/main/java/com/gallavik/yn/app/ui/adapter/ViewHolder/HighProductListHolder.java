/*
 * Binds a ProductInfor to a full product list row showing the name, listing date, output with its
 * unit, price with its unit and a thumbnail. Tapping the row opens HighProductDetailActivity, with
 * the product carried as the "intent_data" extra.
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
import com.gallavik.yn.app.model.bean.ProductInfor;
import com.gallavik.yn.app.ui.activity.HighProductDetailActivity;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;

public class HighProductListHolder extends BaseViewHolder<ProductInfor> {


    private TextView productNametv;
    private TextView productdatetv;
    private TextView productoutputtv;
    private TextView productpricetv;
    private ImageView imageView;
    private Context mcontext=itemView.getContext();
    public HighProductListHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        productNametv = (TextView) findViewById(R.id.tv_product_name);
        productdatetv = (TextView) findViewById(R.id.tv_product_date);
        productoutputtv = (TextView) findViewById(R.id.tv_product_output);
        productpricetv = (TextView) findViewById(R.id.tv_product_price);
        imageView=(ImageView) findViewById(R.id.img_news);
    }

    @Override
    public void setData(ProductInfor object) {
        if (!TextUtils.isEmpty(object.getpName())){
            productNametv.setText(object.getpName());
        }
        if (!TextUtils.isEmpty(object.getReg_time())) {
            // The putaway_date label comes first, then the registration time cut to its first 11
            // characters; shorter values are shown whole.
            productdatetv.setText(mcontext.getString(R.string.putaway_date)+(object.getReg_time().length()>11?object.getReg_time().substring(0,11):object.getReg_time()));
        }
        if (!TextUtils.isEmpty(object.getOutput())) {
            // The output is followed by its unit name, or by nothing when unitname is empty. For
            // example, output "500" with unit "kg" gives the output label followed by "500kg".
            productoutputtv.setText(mcontext.getString(R.string.output)+object.getOutput()+(TextUtils.isEmpty(object.getUnitname())?"":object.getUnitname()));
        }
        if (!TextUtils.isEmpty(object.getPrice() + "")) {
            // Appending "" means this check never fails. With no unitprice the yuan string is
            // used, so price 12.5 gives "¥12.5" followed by the yuan text.
            productpricetv.setText("¥" + object.getPrice()+(TextUtils.isEmpty(object.getUnitprice())?itemView.getContext().getString(R.string.yuan):object.getUnitprice()));
        }
        LogUtils.i("sss","img---------------->"+object.getImg());
        if (!TextUtils.isEmpty(object.getImg())) {
            // A value containing "http" anywhere is loaded unchanged. Other values go through the
            // ';' and '|' parsing below, and an empty value shows the placeholder.
            if (object.getImg().contains("http")){
                new ImageUtil(itemView.getContext()).loadUrlImage(object.getImg(),imageView);
            }else {
                // A non-http value with ';' loads the path after '|' in its first entry, e.g.
                // "a|p/x.jpg;..." loads "p/x.jpg"; a first entry without '|' gets the placeholder.
                if (object.getImg().contains(";") && object.getImg().split(";")[0].contains("|")) {
                    String url = object.getImg().split(";")[0].split("\\|")[1];
                    new ImageUtil(itemView.getContext()).loadUrlImage("http://images.example/" + url, imageView);
                }else {
                    imageView.setImageResource(R.mipmap.icon_empty);
                }
            }
        } else {
            imageView.setImageResource(R.mipmap.icon_empty);
        }
        super.setData(object);
    }

    @Override
    public void onItemViewClick(ProductInfor object) {
        // ProductInfor travels as an extra, which requires it to be Serializable or Parcelable for
        // this putExtra overload.
        mcontext.startActivity(new Intent(mcontext, HighProductDetailActivity.class).putExtra("intent_data",object));
        super.onItemViewClick(object);
    }
}
