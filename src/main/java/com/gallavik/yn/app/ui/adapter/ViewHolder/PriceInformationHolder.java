/*
 * Fills one price row from a PriceInfor bean and opens the price detail screen when the row is
 * tapped. onInitializeView looks up the five views into fields, and setData only dereferences
 * those fields, so the lookup has to run before any bind. setData writes the price with a unit
 * suffix, the product name with its specification, the market name, and an up, down or unchanged
 * marker. Any text field that is empty in the bean leaves its view as it already was. The click
 * handler passes the whole bean to the detail activity.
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

import com.google.gson.Gson;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.PriceInfor;
import com.gallavik.yn.app.ui.activity.PriceDetailActivity;
import com.gallavik.yn.app.util.LogUtils;

public class PriceInformationHolder extends BaseViewHolder<PriceInfor> {
    private TextView typetv, pricetv, comparetv, sourcetv;
    private ImageView arrowimg;
    private Context mcontext;

    public PriceInformationHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        mcontext = itemView.getContext();
    }

    @Override
    public void setData(PriceInfor object) {

        LogUtils.i("sss", "up down-------->" + object.getUpDown());
        if (!TextUtils.isEmpty(object.getAgriPrice())) {
            pricetv.setText(object.getAgriPrice() + mcontext.getString(R.string.price_unit));
        }
        if (!TextUtils.isEmpty(object.getAgricuture())) {//拼接规格
            // The specification is appended in parentheses only when present, so name "Rice" with
            // spec "Grade A" shows "Rice(Grade A)", and with no spec it shows just "Rice".
            typetv.setText(object.getAgricuture() + (!TextUtils.isEmpty(object.getSpecification()) ? "(" + object.getSpecification() + ")" : ""));

        }
        if (!TextUtils.isEmpty(object.getUpDown())) {//判断涨跌
            // Any minus sign marks a fall, so "-1.20%" shows the down arrow and hides the text.
            // Only the exact string "0.00%" counts as unchanged and shows "--" in place of an
            // arrow. Every other value, such as "1.50%", shows the up arrow.
            if (object.getUpDown().contains("-")) {
                arrowimg.setVisibility(View.VISIBLE);
                comparetv.setVisibility(View.GONE);
                arrowimg.setImageResource(R.mipmap.icon_arrow_down);
            } else {
                if (object.getUpDown().equals("0.00%")) {
                    arrowimg.setVisibility(View.GONE);
                    comparetv.setVisibility(View.VISIBLE);
                    comparetv.setText("--");
                } else {
                    arrowimg.setVisibility(View.VISIBLE);
                    comparetv.setVisibility(View.GONE);
                    arrowimg.setImageResource(R.mipmap.icon_arrow_up);
                }
            }
        }
        if (!TextUtils.isEmpty(object.getAgriMarketName())) {
            sourcetv.setText(object.getAgriMarketName());
        }
        super.setData(object);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        typetv = (TextView) findViewById(R.id.tv_price_product_name)
        ;
        pricetv = (TextView) findViewById(R.id.tv_price_number)
        ;
        comparetv = (TextView) findViewById(R.id.tv_compare_with_yesterday)
        ;
        sourcetv = (TextView) findViewById(R.id.tv_price_source)
        ;
        arrowimg = (ImageView) findViewById(R.id.img_arrow)
        ;

    }

    @Override
    public void onItemViewClick(PriceInfor object) {
        super.onItemViewClick(object);
        LogUtils.i("sss", "price holde------------" + new Gson().toJson(object));
        // putExtra accepts the bean, so PriceInfor must be Serializable or Parcelable. It travels
        // under the key intent_data after being logged as JSON on the line above.
        mcontext.startActivity(new Intent(mcontext, PriceDetailActivity.class)
                .putExtra("intent_data", object));
    }
}
