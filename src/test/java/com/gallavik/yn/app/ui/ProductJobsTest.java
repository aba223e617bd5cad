package com.gallavik.yn.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.app.StrickTestActivity;
import com.gallavik.yn.app.ui.activity.EmploymentDetailActivity;
import com.gallavik.yn.app.ui.activity.FarmDetailActivity;
import com.gallavik.yn.app.ui.activity.FoodDetailActivity;
import com.gallavik.yn.app.ui.activity.HighProductDetailActivity;
import com.gallavik.yn.app.ui.activity.HighproductListActivity;
import com.gallavik.yn.app.ui.activity.LeisureAgDetailActivity;
import com.gallavik.yn.app.ui.activity.LeisureAgListActivity;

import cn.allenex.view.RefreshRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Issue 12: plateau products, agri-capital and agri-input companies, through the stub backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductJobsTest {
    @Rule
    public StubBackend backend = new StubBackend();

    /** Jobs 3 and 2: a company's products by date or distance; a product's detail, pictures, buy link and dial. */
    @Test
    public void companyProductsOpenTheirDetail() throws Exception {
        Intent company = new Intent().putExtra("intent_child_type", "company").putExtra("intent_data", "c-01");
        HighproductListActivity products = Robolectric.buildActivity(HighproductListActivity.class, company).setup().get();
        RecyclerView list = rows(products, R.id.recycler_view, 4);
        assertEquals("普洱生茶", text(list, 0, R.id.tv_product_name));
        assertEquals("¥168元/饼", text(list, 0, R.id.tv_product_price));
        assertEquals("古树红茶", text(list, 3, R.id.tv_product_name));
        ((TabLayout) products.findViewById(R.id.tab_company)).getTabAt(1).select();
        list = rows(products, R.id.recycler_view, 4);
        assertEquals("古树红茶", text(list, 0, R.id.tv_product_name));

        Intent detail = tapRow(list, 1);
        assertEquals(HighProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity product = Robolectric.buildActivity(HighProductDetailActivity.class, detail).setup().get();
        assertEquals("普洱生茶", text(product, R.id.tv_product_name));
        assertEquals("168", text(product, R.id.tv_product_price));
        assertEquals("元/饼", text(product, R.id.tv_product_price_unit));
        assertEquals("产量：120吨", text(product, R.id.tv_product_output));
        assertEquals("企业名称：云岭普洱茶业有限公司", text(product, R.id.tv_company_name));
        assertTrue(text(product, R.id.tv_product_date).matches("上架时间：\\d{4}-\\d{2}-\\d{2} "));
        RecyclerView quality = recycler(product, R.id.recycler_view);
        assertEquals(2, quality.getAdapter().getItemCount());
        assertEquals(0xFF00897B, pixel((ImageView) quality.getChildAt(0).findViewById(R.id.img_common)));
        assertEquals(0xFF5E35B1, pixel((ImageView) quality.getChildAt(1).findViewById(R.id.img_common)));
        assertEquals(0xFF4E7D2E, pixel((ImageView) product.findViewById(R.id.img_product_detail)));

        product.findViewById(R.id.btn_buy_now).performClick();
        Intent buy = shadowOf(product).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("http://shop.example/goods/p-01", buy.getDataString());
        product.findViewById(R.id.btn_tel).performClick();
        Intent dial = shadowOf(product).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0871-65010001", dial.getDataString());
    }

    /** The screens nothing starts compile and open. */
    @Test
    public void unstartedScreensOpen() throws Exception {
        Activity strick = Robolectric.setupActivity(StrickTestActivity.class);
        assertEquals(29, ((RecyclerView) strick.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        Activity farm = Robolectric.setupActivity(FarmDetailActivity.class);
        assertEquals("农庄详情", text(farm, R.id.ztitlebar_title));
        assertEquals(8, ((RecyclerView) farm.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        farm.findViewById(R.id.call).performClick();
        assertEquals("tel:000-00000000", shadowOf(farm).getNextStartedActivity().getDataString());
        assertEquals("美食详情", text(Robolectric.setupActivity(FoodDetailActivity.class), R.id.ztitlebar_title));
        assertEquals("就业详情", text(Robolectric.setupActivity(EmploymentDetailActivity.class), R.id.ztitlebar_title));
        String stay = Robolectric.buildActivity(LeisureAgListActivity.class, new Intent().putExtra("intent_title", "民俗农家乐"))
                .setup().get().getNjlTest()[0];
        Activity demo = Robolectric.buildActivity(LeisureAgDetailActivity.class, new Intent().putExtra("intent_data", stay)).setup().get();
        assertEquals("绿里飘雪农家乐", text(demo, R.id.ztitlebar_title));
        assertTrue(text(demo, R.id.tv_leisure_ag_content).startsWith("联系人:陈明\n联系电话:13800000001"));
    }

    /** The colour in the middle of an image that Glide loaded from the stub (waits for it). */
    static int pixel(ImageView image) throws Exception {
        StubBackend.await(() -> image.getDrawable() instanceof GlideDrawable);
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        image.getDrawable().setBounds(0, 0, 10, 10);
        image.getDrawable().draw(new Canvas(bitmap));
        return bitmap.getPixel(5, 5);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    static Intent tapRow(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    /** Waits until the list holds the given number of data rows, laid out tall enough to show them all. */
    static RecyclerView rows(Activity screen, int id, int count) throws Exception {
        RecyclerView list = recycler(screen, id);
        StubBackend.await(() -> {
            layout(list);
            int data = 0;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (list.getAdapter().getItemViewType(i) == 0) data++;
            }
            return data == count;
        });
        return list;
    }

    static RecyclerView recycler(Activity screen, int id) {
        RecyclerView list = ((RefreshRecyclerView) screen.findViewById(id)).getRecyclerView();
        layout(list);
        return list;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 20000);
    }
}
