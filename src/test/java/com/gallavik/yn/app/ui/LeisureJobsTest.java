package com.gallavik.yn.app.ui;

import static com.gallavik.yn.app.ui.ProductJobsTest.pixel;
import static com.gallavik.yn.app.ui.ProductJobsTest.rows;
import static com.gallavik.yn.app.ui.ProductJobsTest.tapRow;
import static com.gallavik.yn.app.ui.ProductJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.ui.activity.CateDetailActivity;
import com.gallavik.yn.app.ui.activity.LeisureAgListActivity;
import com.gallavik.yn.app.ui.activity.LeisureDetailActivity;
import com.gallavik.yn.app.ui.activity.PictureDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Issue 19: leisure agriculture, through the stub backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeisureJobsTest {
    @Rule
    public StubBackend backend = new StubBackend();

    /** Jobs 2 and 3: a section's full list, paged; a place's detail with photos, products and dial. */
    @Test
    public void sectionListOpensPlaceDetail() throws Exception {
        Activity towns = Robolectric.buildActivity(LeisureAgListActivity.class,
                new Intent().putExtra("intent_title", "休闲农庄")).setup().get();
        RecyclerView list = rows(towns, R.id.recycler_view, 16);
        assertEquals("滇池西岸生态农庄", text(list, 0, R.id.tv_company_title));
        assertEquals("云南省滇池西岸生态农庄", text(list, 0, R.id.tv_company_address));
        assertEquals("休闲农庄", text(list, 0, R.id.tv_company_type));
        assertTrue(text(list, 0, R.id.tv_distance).matches("\\d{3}\\.\\d+米"));
        assertEquals("抚仙湖畔农庄", text(list, 15, R.id.tv_company_title));

        Intent open = tapRow(list, 0);
        assertEquals(LeisureDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity place = Robolectric.buildActivity(LeisureDetailActivity.class, open).setup().get();
        assertEquals("农庄详情", text(place, R.id.ztitlebar_title));
        assertEquals("滇池西岸生态农庄", text(place, R.id.tv_nz_name));
        assertEquals("地址：云南省滇池西岸生态农庄", text(place, R.id.tv_nz_address));
        assertEquals("人均 80 元", text(place, R.id.tv_nz_price));
        assertEquals("滇池西岸生态农庄，环境优美，可体验农家采摘、垂钓和农家菜。", text(place, R.id.tv_nz_detail).trim());
        assertEquals(0xFF558B2F, pixel((ImageView) place.findViewById(R.id.img_nz_header)));
        RecyclerView products = (RecyclerView) place.findViewById(R.id.recycle_view_cate);
        StubBackend.await(() -> products.getAdapter() != null);
        ProductJobsTest.layout(products);
        assertEquals(3, products.getAdapter().getItemCount());
        assertEquals("滇池野生菌", text(products, 0, R.id.tv_leisure_goods_name));
        assertEquals("68 元/斤", text(products, 0, R.id.tv_leisure_goods_price));

        ViewPager scenery = (ViewPager) ((ViewGroup) place.findViewById(R.id.scenery_convenientbanner)).getChildAt(0);
        assertEquals(2, scenery.getAdapter().getCount());
        ProductJobsTest.layout(scenery);
        View page = scenery.getChildAt(0).findViewById(R.id.img_header);
        assertEquals(0xFF0288D1, pixel((ImageView) page));
        page.performClick();
        Intent pictures = shadowOf(place).getNextStartedActivity();
        assertEquals(PictureDetailActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals("休闲农业", pictures.getStringExtra("intent_title"));
        place.findViewById(R.id.btn_contract_seller).performClick();
        assertEquals("tel:0871-68100001", shadowOf(place).getNextStartedActivity().getDataString());

        Activity foods = Robolectric.buildActivity(LeisureAgListActivity.class,
                new Intent().putExtra("intent_title", "农村美食")).setup().get();
        open = tapRow(rows(foods, R.id.recycler_view, 4), 0);
        assertEquals(CateDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity food = Robolectric.buildActivity(CateDetailActivity.class, open).setup().get();
        assertEquals("美食详情", text(food, R.id.ztitlebar_title));
        assertEquals("昆明过桥米线老店", text(food, R.id.tv_nz_name));
        assertEquals(0xFFEF6C00, pixel((ImageView) food.findViewById(R.id.img_nz_header)));
        food.findViewById(R.id.btn_contract_seller).performClick();
        assertEquals("tel:0871-68100021", shadowOf(food).getNextStartedActivity().getDataString());
    }
}
