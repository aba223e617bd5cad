/*
 * Binds a LeisureGoodsInfor to a goods tile showing an image, name and price; the tile has no
 * click handling of its own.
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.LeisureGoodsInfor;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;

public class LeisureGoodsHolder extends BaseViewHolder<LeisureGoodsInfor> {


    private ImageView imageView;
    private TextView goodsNametv;
    private TextView goodsPricetv;

    public LeisureGoodsHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void onInitializeView() {
        LogUtils.i("ccc","init view------------>");
        imageView=(ImageView) findViewById(R.id.img_leisure_goods);
        goodsNametv=(TextView) findViewById(R.id.tv_leisure_goods_name);
        goodsPricetv=(TextView) findViewById(R.id.tv_leisure_goods_price);
        super.onInitializeView();
    }

    @Override
    public void setData(LeisureGoodsInfor object) {
        LogUtils.i("ccc","object---------->"+object);
        // The '|' test comes before the "http" test, so a value holding both is loaded as the
        // fixed host plus the text after the first '|', up to any next '|'. For example,
        // "a|p/x.jpg" loads the host followed by "p/x.jpg". A value with neither character leaves
        // the image unchanged.
        if(!TextUtils.isEmpty(object.getsImage())){
            if (object.getsImage().contains("|")){
                new ImageUtil(itemView.getContext()).loadUrlImage("http://images.example/"+object.getsImage().split("\\|")[1],imageView);
            }else if(object.getsImage().contains("http")){
                new ImageUtil(itemView.getContext()).loadUrlImage(object.getsImage(),imageView);
            }
        }
        if (!TextUtils.isEmpty(object.getProductName())){
            goodsNametv.setText(object.getProductName());
        }
        // The price text is shown exactly as given, with no currency sign or unit added.
        if(!TextUtils.isEmpty(object.getProPrice())){
            goodsPricetv.setText(object.getProPrice());
        }
        super.setData(object);
    }
}
