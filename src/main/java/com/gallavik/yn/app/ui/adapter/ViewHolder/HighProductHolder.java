/*
 * Binds a ProductInfor to a compact product row showing the name, the price with its unit and a
 * thumbnail. Tapping the row opens the product's detail screen.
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

public class HighProductHolder extends BaseViewHolder<ProductInfor> {


    private TextView productNametv;
    private TextView productpricetv;
    private ImageView imageView;
    private Context mcontext=itemView.getContext();
    public HighProductHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        productNametv = (TextView) findViewById(R.id.tv_product_name);
        productpricetv = (TextView) findViewById(R.id.tv_product_price);
        imageView=(ImageView) findViewById(R.id.img_news);
    }

    @Override
    public void setData(ProductInfor object) {
        if (!TextUtils.isEmpty(object.getpName())){
            productNametv.setText(object.getpName());
        }
        // The price line is always written, because appending "" never gives an empty string. The
        // unit falls back to the yuan string, so price 35 with no unitprice shows "¥35" followed
        // by the yuan text.
        if (!TextUtils.isEmpty(object.getPrice() + "")) {
            productpricetv.setText("¥" + object.getPrice()+(TextUtils.isEmpty(object.getUnitprice())?itemView.getContext().getString(R.string.yuan):object.getUnitprice()));
        }
        LogUtils.i("sss","img---------------->"+object.getImg()+object.getPid());
        // Image values of 10 characters or fewer are skipped and leave the view as it was. A value
        // containing "http" is loaded as given. Otherwise the first ';' entry supplies the path
        // after '|', loaded under the fixed host.
        if (!TextUtils.isEmpty(object.getImg())&&object.getImg().length()>10) {
            if (object.getImg().contains("http")){
                new ImageUtil(itemView.getContext()).loadUrlImage(object.getImg(),imageView);
            }else {
                if (object.getImg().contains(";")) {
                    // A first ';' entry without '|' throws here, so the view shows the
                    // placeholder image.
                    try {
                        String url = object.getImg().split(";")[0].split("\\|")[1];
                        new ImageUtil(itemView.getContext()).loadUrlImage("http://images.example/" + url, imageView);
                    }catch (Exception e){
                        LogUtils.i("sss","img parse failed---------------->"+object.getImg());
                        imageView.setImageResource(R.mipmap.icon_empty);
                    }
                }else {
                    imageView.setImageResource(R.mipmap.icon_empty);
                }
            }
        }
        super.setData(object);
    }

    @Override
    public void onItemViewClick(ProductInfor object) {
        // The whole product travels as the "intent_data" extra, so ProductInfor must be
        // Serializable or Parcelable for this putExtra overload.
        mcontext.startActivity(new Intent(mcontext, HighProductDetailActivity.class).putExtra("intent_data",object));
        super.onItemViewClick(object);
    }
}
