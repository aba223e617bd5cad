/*
 * Drives the leisure agriculture screens under Robolectric against the StubBackend rule, whose
 * stub data fixes every expected name, price, colour and phone number. The first test fixes a
 * device position and checks the home screen's three grids and where their taps lead. It then
 * switches area through the real chooser screen and checks that the grids reload. The second test
 * opens a section list, follows a row into a place detail with its banner, products and dial
 * button, and does the same for a food place. The grid, cell and tap helpers read the grids
 * without depending on on-screen layout.
 */
package com.gallavik.yn.app.ui;

import static com.gallavik.yn.app.ui.ProductJobsTest.pixel;
import static com.gallavik.yn.app.ui.ProductJobsTest.rows;
import static com.gallavik.yn.app.ui.Steps.tapRow;
import static com.gallavik.yn.app.ui.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.app.MyApplication;
import com.gallavik.yn.app.ui.activity.AreaChooseActivity;
import com.gallavik.yn.app.ui.activity.CateDetailActivity;
import com.gallavik.yn.app.ui.activity.LeisureAgListActivity;
import com.gallavik.yn.app.ui.activity.LeisureAgricultureActivity;
import com.gallavik.yn.app.ui.activity.LeisureDetailActivity;
import com.gallavik.yn.app.ui.activity.PictureDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Leisure agriculture, through the stub backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeisureJobsTest {
    /**
     * Each test gets its own stub backend, set up before the test and torn down after it.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /** Job 1: the area's towns, farm stays and food places with their distance from the user; another area reloads them. */
    @Test
    public void sectionsOfTheChosenArea() throws Exception {
        // The position is supplied through two system properties around the startLocation call,
        // and the distance texts checked below come from it.
        System.setProperty("yn.location.longitude", "100.2300");
        System.setProperty("yn.location.latitude", "25.5900");
        try {
            MyApplication.getInstance().startLocation();
            // Idling the main looper runs whatever startLocation posted while the properties are
            // still set.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // They are cleared in finally so they never reach later tests, even if startLocation
            // throws.
            System.clearProperty("yn.location.longitude");
            System.clearProperty("yn.location.latitude");
        }
        // setupActivity runs create, start and resume, so the grids begin loading here.
        LeisureAgricultureActivity home = Robolectric.setupActivity(LeisureAgricultureActivity.class);
        // Each grid must reach three cells before any cell is read; towns is read again after the
        // area change.
        GridView towns = grid(home, R.id.grid_town, 3);
        GridView foods = grid(home, R.id.grid_cate, 3);
        assertEquals("滇池西岸生态农庄", cell(towns, 0, R.id.tv_town_name));
        // This distance is written in kilometres, while the third food place reads in metres, so
        // both forms of the distance text are checked.
        assertEquals("259公里", cell(towns, 0, R.id.tv_instance));
        assertEquals("西山团结乡农家乐", cell(grid(home, R.id.grid_happy_farmer, 3), 0, R.id.tv_town_name));
        assertEquals("大理农家冻鱼", cell(foods, 2, R.id.tv_town_name));
        assertEquals("0.0米", cell(foods, 2, R.id.tv_instance));
        // tap returns the next intent the screen started: a town cell opens LeisureDetailActivity,
        // and a food cell opens CateDetailActivity.
        assertEquals(LeisureDetailActivity.class.getName(), tap(towns, 1).getComponent().getClassName());
        assertEquals(CateDetailActivity.class.getName(), tap(foods, 2).getComponent().getClassName());
        // The "more" link and the search box both start a list screen, and only the title extra
        // tells them apart.
        home.findViewById(R.id.tv_cate_more).performClick();
        assertEquals("农村美食", shadowOf(home).getNextStartedActivity().getStringExtra("intent_title"));
        home.findViewById(R.id.et_search).performClick();
        assertEquals("农庄", shadowOf(home).getNextStartedActivity().getStringExtra("intent_title"));

        // The location layout starts the chooser, and its intent is kept so the answer can be
        // matched to this request.
        home.findViewById(R.id.layout_location).performClick();
        Intent choose = shadowOf(home).getNextStartedActivity();
        // The chooser is built from that same intent and set up, so its hot-place grid is real.
        Activity areas = Robolectric.buildActivity(AreaChooseActivity.class, choose).setup().get();
        GridView hot = (GridView) areas.findViewById(R.id.gridview_hot_place);
        // Taps the fourth hot place; the chooser answers by setting its result intent.
        hot.performItemClick(null, 3, 3);
        // Robolectric does not pass results between activities by itself, so the chooser's result
        // is handed to home under the original request.
        shadowOf(home).receiveResult(choose, Activity.RESULT_OK, shadowOf(areas).getResultIntent());
        assertEquals("大理市", text(home, R.id.tv_location));
        // The reload shows when both grids drop to one cell; reading earlier could still hit the
        // first area's three cells.
        StubBackend.await(() -> towns.getAdapter().getCount() == 1 && grid(home, R.id.grid_cate).getAdapter().getCount() == 1);
        assertEquals("大理喜洲悠悠谷休闲山庄", cell(grid(home, R.id.grid_town), 0, R.id.tv_town_name));
        assertEquals("大理双廊渔家乐", cell(grid(home, R.id.grid_happy_farmer), 0, R.id.tv_town_name));
    }

    private static GridView grid(Activity screen, int id) {
        // Plain lookup with no wait, so callers must have waited already.
        return (GridView) screen.findViewById(id);
    }

    /** Waits until the grid shows the given number of places. */
    private static GridView grid(Activity screen, int id, int count) throws Exception {
        GridView grid = grid(screen, id);
        // The adapter is null-checked first because a grid has none until its first load ends.
        StubBackend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
        return grid;
    }

    private static String cell(GridView grid, int position, int id) {
        // A null convert view makes the adapter inflate a fresh cell, so the text can be read even
        // when the GridView has not laid that child out.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(id)).getText().toString();
    }

    private static Intent tap(GridView grid, int position) {
        // The view argument may be null here; position is passed as both position and id.
        grid.performItemClick(null, position, position);
        // The grid's context is cast to the hosting activity, and its shadow gives the intent that
        // the tap started.
        return shadowOf((Activity) grid.getContext()).getNextStartedActivity();
    }

    /** Jobs 2 and 3: a section's full list, paged; a place's detail with photos, products and dial. */
    @Test
    public void sectionListOpensPlaceDetail() throws Exception {
        // The title extra picks which section the list shows.
        Activity towns = Robolectric.buildActivity(LeisureAgListActivity.class,
                new Intent().putExtra("intent_title", "休闲农庄")).setup().get();
        // Waits for all 16 rows of the stub's farm-stay section.
        RecyclerView list = rows(towns, R.id.recycler_view, 16);
        assertEquals("滇池西岸生态农庄", text(list, 0, R.id.tv_company_title));
        assertEquals("云南省滇池西岸生态农庄", text(list, 0, R.id.tv_company_address));
        assertEquals("休闲农庄", text(list, 0, R.id.tv_company_type));
        // The distance is checked by pattern (three digits, a fraction, then metres) rather than
        // by value.
        assertTrue(text(list, 0, R.id.tv_distance).matches("\\d{3}\\.\\d+米"));
        // Row 15 is the last of the 16.
        assertEquals("抚仙湖畔农庄", text(list, 15, R.id.tv_company_title));

        // tapRow gives the started intent, and the detail screen is then built from it as the app
        // would do.
        Intent open = tapRow(list, 0);
        assertEquals(LeisureDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity place = Robolectric.buildActivity(LeisureDetailActivity.class, open).setup().get();
        assertEquals("农庄详情", text(place, R.id.ztitlebar_title));
        assertEquals("滇池西岸生态农庄", text(place, R.id.tv_nz_name));
        assertEquals("地址：云南省滇池西岸生态农庄", text(place, R.id.tv_nz_address));
        assertEquals("人均 80 元", text(place, R.id.tv_nz_price));
        assertEquals("滇池西岸生态农庄，环境优美，可体验农家采摘、垂钓和农家菜。", text(place, R.id.tv_nz_detail).trim());
        // With native graphics mode, the header's pixel is compared with the colour of the stub's
        // image.
        assertEquals(0xFF558B2F, pixel((ImageView) place.findViewById(R.id.img_nz_header)));
        RecyclerView products = (RecyclerView) place.findViewById(R.id.recycle_view_cate);
        // Products arrive after setup, so the test waits for the adapter and then lays the list
        // out, since unlaid rows can't be read.
        StubBackend.await(() -> products.getAdapter() != null);
        ProductJobsTest.layout(products);
        assertEquals(3, products.getAdapter().getItemCount());
        assertEquals("滇池野生菌", text(products, 0, R.id.tv_leisure_goods_name));
        assertEquals("68 元/斤", text(products, 0, R.id.tv_leisure_goods_price));

        // The banner's first child is its ViewPager, which holds two scenery photos.
        ViewPager scenery = (ViewPager) ((ViewGroup) place.findViewById(R.id.scenery_convenientbanner)).getChildAt(0);
        assertEquals(2, scenery.getAdapter().getCount());
        // Layout creates the pager's page views, so the image on page 0 can be found and tapped.
        ProductJobsTest.layout(scenery);
        View page = scenery.getChildAt(0).findViewById(R.id.img_header);
        assertEquals(0xFF0288D1, pixel((ImageView) page));
        page.performClick();
        Intent pictures = shadowOf(place).getNextStartedActivity();
        assertEquals(PictureDetailActivity.class.getName(), pictures.getComponent().getClassName());
        // The picture viewer gets a fixed section title, not the place's name.
        assertEquals("休闲农业", pictures.getStringExtra("intent_title"));
        place.findViewById(R.id.btn_contract_seller).performClick();
        assertEquals("tel:0871-68100001", shadowOf(place).getNextStartedActivity().getDataString());
        // The second row's place ends with its cate layout hidden.
        Activity bare = Robolectric.buildActivity(LeisureDetailActivity.class, tapRow(list, 1)).setup().get();
        StubBackend.await(() -> bare.findViewById(R.id.layout_cate).getVisibility() == View.GONE);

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
