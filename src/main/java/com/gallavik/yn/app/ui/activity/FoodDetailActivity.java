/*
 * Shows a food detail screen laid out like the farm detail one: a horizontal list of product cards
 * and a call button that opens the dialer. initView builds an in-memory list of Agrip items and
 * hands it to a CommonAdapter that fills one layout_item_agrip per card in convert.
 * FoodDetailActivity$$ViewBinder sets recycleView and call and routes taps on call to onClick.
 * getLayout supplies layout_food_detail, which must contain both ids.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FoodDetailActivity extends BaseTitleActivity {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        initTopbar(this, "美食详情");
        // Horizontal and not reversed, so the first added item is at the left edge.
        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<Agrip> agrips = new ArrayList<>();
        // Two passes of four adds give eight items, with images alternating test1 and test2. Every
        // item has the same name and price.
        for (int i = 0; i < 2; i++) {
            // The qualified name picks this class's own Agrip. FarmDetailActivity has a separate
            // Agrip in the same package, and the two types are not interchangeable.
            FoodDetailActivity.Agrip agrip = new FoodDetailActivity.Agrip();
            agrip.setName("野生菌菇");
            agrip.setPrice("￥68 元");
            agrip.setImg(R.mipmap.icon_nz_cate_test1);
            agrips.add(agrip);
            FoodDetailActivity.Agrip agrip1 = new FoodDetailActivity.Agrip();
            agrip1.setName("野生菌菇");
            agrip1.setPrice("￥68 元");
            agrip1.setImg(R.mipmap.icon_nz_cate_test2);
            agrips.add(agrip1);
            FoodDetailActivity.Agrip agrip2 = new FoodDetailActivity.Agrip();
            agrip2.setName("野生菌菇");
            agrip2.setPrice("￥68 元");
            agrip2.setImg(R.mipmap.icon_nz_cate_test1);
            agrips.add(agrip2);
            FoodDetailActivity.Agrip agrip3 = new FoodDetailActivity.Agrip();
            agrip3.setName("野生菌菇");
            agrip3.setPrice("￥68 元");
            agrip3.setImg(R.mipmap.icon_nz_cate_test2);
            agrips.add(agrip3);
        }
        // Items appear in list order, one layout_item_agrip row each.
        recycleView.setAdapter(new CommonAdapter<FoodDetailActivity.Agrip>(this, R.layout.layout_item_agrip, agrips) {
            @Override
            protected void convert(ViewHolder holder, FoodDetailActivity.Agrip s, int position) {
                holder.setText(R.id.agrip_item_tv_name, s.getName());
                holder.setText(R.id.agrip_item_tv_price, s.getPrice());
                holder.setImageResource(R.id.agrip_item_iv_prompt, s.getImg());
                holder.setOnClickListener(R.id.agrip_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.layout_food_detail;
    }

    /**
     * Holds one card. name and price are shown as given, and img must be a drawable resource id
     * because it goes to setImageResource. As a non-static inner class, it needs an enclosing
     * activity instance to be created.
     */
    class Agrip {
        private String name;
        private String price;
        private int img;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }
    }

    @BindView(R.id.call)
    TextView call;

    /**
     * Opens the dialer with the fixed number already entered. ACTION_DIAL does not place the call,
     * so no call permission is needed. If no app can handle the intent, startActivity throws
     * ActivityNotFoundException.
     */
    @OnClick(R.id.call)
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "000-00000000");
        intent.setData(data);
        startActivity(intent);
    }
}
