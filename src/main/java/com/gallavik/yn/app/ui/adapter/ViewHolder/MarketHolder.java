/*
 * Binds one SupplyInfor entry into a market list item and opens PublishDetailActivity with that
 * entry when it is tapped. onInitializeView caches the views. setData fills the title, the
 * plain-text description, the date, the quantity and the first image. When the holder was built
 * with ismine true, setData also wires a long press that reports the item position to the hosting
 * MySupplyActivity.
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.SupplyInfor;
import com.gallavik.yn.app.ui.activity.MySupplyActivity;
import com.gallavik.yn.app.ui.activity.PublishDetailActivity;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;

public class MarketHolder extends BaseViewHolder<SupplyInfor> {

    /**
     * Field initializers run after the superclass constructor returns, so itemView is read here
     * only once the base is built.
     */
    private Context mcontext = itemView.getContext();
    private TextView markettitletv, marketdestv, marketfdatetv, marketnumtv, markettypetv;
    private ImageView marketimg;
    private boolean mismine;

    public MarketHolder(ViewGroup parent, int layoutId, boolean ismine) {
        super(parent, R.layout.layout_market_list);
        mismine=ismine;
    }

    @Override
    public void setData(SupplyInfor supplyInfor) {
        super.setData(supplyInfor);
        if (!TextUtils.isEmpty(supplyInfor.getPname())) {
            markettitletv.setText(supplyInfor.getPname());
        }
        LogUtils.i("pic","picture list--------->"+supplyInfor.getPImages());
        if (TextUtils.isEmpty(supplyInfor.getPContent())||supplyInfor.getPContent().equals("&nbsp;")) {
        } else {
            // The HTML content is flattened with toString, so only its plain text is shown; empty
            // or "&nbsp;" content leaves the view as it was.
            marketdestv.setText(Html.fromHtml(supplyInfor.getPContent()).toString());
        }
        if (!TextUtils.isEmpty(supplyInfor.getCreateDate())) {
            // Values longer than 11 characters are cut to their first 10, so a 19-character value
            // keeps characters 0 to 9; shorter values are shown whole.
            marketfdatetv.setText(supplyInfor.getCreateDate().length()>11?supplyInfor.getCreateDate().substring(0, 10):supplyInfor.getCreateDate());
        }
        if (!TextUtils.isEmpty(supplyInfor.getPNumber())) {
            // Quantity and unit join without a space: "5" and "kg" give "5kg", and a missing unit
            // leaves "5".
            marketnumtv.setText(supplyInfor.getPNumber() + (TextUtils.isEmpty(supplyInfor.getpUnit())? "" : supplyInfor.getpUnit()));
        }
        if (!TextUtils.isEmpty(supplyInfor.getPImages())) {
            if(supplyInfor.getPImages().contains(";")){
                String[] imgstr = supplyInfor.getPImages().split(";");
                // The first entry before ";" has "|" turned into "@" and keeps the text after the
                // first separator, e.g. "x|img/a.jpg;y|img/b.jpg" yields "img/a.jpg"; a value with
                // no ";" shows the placeholder.
                new ImageUtil(mcontext).loadUrlImage("http://admin.example/" + imgstr[0].replace("|", "@").split("@")[1], marketimg);
            }else{
                marketimg.setImageResource(R.mipmap.icon_empty);
            }
        }else{
            marketimg.setImageResource(R.mipmap.icon_empty);
        }
        if (mismine){
            // Set only for holders built with ismine true; the context must then be a
            // MySupplyActivity, and returning true consumes the press so no click follows.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ((MySupplyActivity) mcontext).onLongClick(getPosition());
                    return true;
                }
            });
        }
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        markettitletv = (TextView) findViewById(R.id.tv_market_title);
        marketdestv = (TextView) findViewById(R.id.tv_market_detail);
        marketfdatetv = (TextView) findViewById(R.id.tv_market_date);
        marketnumtv = (TextView) findViewById(R.id.tv_market_number);
        markettypetv = (TextView) findViewById(R.id.tv_market_type);
        marketimg = (ImageView) findViewById(R.id.img_market);
    }

    @Override
    public void onItemViewClick(SupplyInfor object) {
        mcontext.startActivity(new Intent(mcontext,
                PublishDetailActivity.class).putExtra(
                "intent_data", object));
        super.onItemViewClick(object);
    }
}
