/*
 * Runs the plateau-product, agri-capital and agri-input company screens under Robolectric against
 * the StubBackend, including screens that nothing starts. Native graphics mode makes text layout
 * and drawing real, so a test can count the lines of a name and read the colour of a loaded image.
 * Filters are driven through choose, which taps a tab and its panel lists, and through pick, which
 * uses the columns of a picker dialog. rows waits for a list to hold a number of data rows with no
 * page left to load. recycler and layout lay a list out tall enough for every row to be a child
 * view, and PriceJobsTest uses layout as well.
 */
package com.gallavik.yn.app.ui;

import static com.gallavik.yn.app.ui.Steps.tapRow;
import static com.gallavik.yn.app.ui.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.app.StrickTestActivity;
import com.gallavik.yn.app.ui.activity.EmploymentDetailActivity;
import com.gallavik.yn.app.ui.activity.FarmDetailActivity;
import com.gallavik.yn.app.ui.activity.FoodDetailActivity;
import com.gallavik.yn.app.model.bean.ProductInfor;
import com.gallavik.yn.app.ui.activity.AgcapitalActivity;
import com.gallavik.yn.app.ui.activity.CommonSearchActivity;
import com.gallavik.yn.app.ui.activity.CompanyListActivity;
import com.gallavik.yn.app.ui.activity.HighProductActivity;
import com.gallavik.yn.app.ui.activity.HighProductActivity2;
import com.gallavik.yn.app.ui.activity.HighProductActivity3;
import com.gallavik.yn.app.ui.activity.HighProductDetailActivity;
import com.gallavik.yn.app.ui.activity.HighproductListActivity;
import com.gallavik.yn.app.ui.activity.LeisureAgDetailActivity;
import com.gallavik.yn.app.ui.activity.LeisureAgListActivity;
import com.gallavik.yn.app.ui.activity.ProductEnterActivity;
import com.gallavik.yn.app.ui.activity.RuralEmploymentActivity2;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.RefreshAction;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Plateau products, agri-capital and agri-input companies, through the stub backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductJobsTest {
    /**
     * Each test method gets its own StubBackend instance, and tests add or change its rows before
     * opening screens.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /** Job 1: plateau products — two pinned ads, products or companies of an area, sorted, paged, searched and refreshed. */
    @Test
    public void plateauProductsByAreaTypeAndSort() throws Exception {
        HighProductActivity3 screen = Robolectric.setupActivity(HighProductActivity3.class);
        // Seventeen data rows sit under a header that holds the two pinned ads and the filter
        // tabs.
        RecyclerView list = rows(screen, R.id.recycler_hight_product, 17);
        // The header is the list's first child, and the data rows follow from position 1.
        View header = list.getChildAt(0);
        ViewGroup tabs = (ViewGroup) header.findViewById(R.id.high_product_fixedtabindicator);
        assertEquals("普洱生茶", text(header, R.id.tv_ad_product_name1));
        assertEquals("¥86元/公斤", text(header, R.id.tv_ad_product_price2));
        assertEquals("小粒咖啡豆", text(list, 2, R.id.tv_product_name));
        assertEquals("高原蓝莓", text(list, 10, R.id.tv_product_name));
        // tapRow returns the Intent that a row tap recorded; a product row opens
        // HighProductDetailActivity.
        assertEquals(HighProductDetailActivity.class.getName(), tapRow(list, 3).getComponent().getClassName());

        // In the area tab, left row 1 and right row 2 choose 盘龙区. The tab is relabelled and three
        // products remain.
        choose(screen, tabs, 0, 1, 2);
        list = rows(screen, R.id.recycler_hight_product, 3);
        assertEquals("盘龙区", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("滇红功夫茶", text(list, 2, R.id.tv_product_name));

        // Tab 1, row 1 turns the list into companies. One company is in 盘龙区, and its distance is
        // in metres with three digits before the point.
        choose(screen, tabs, 1, 1);
        list = rows(screen, R.id.recycler_hight_product, 1);
        assertEquals("云岭普洱茶业有限公司", text(list, 1, R.id.tv_company_title));
        assertTrue(text(list, 1, R.id.tv_diatance).matches("\\d{3}\\.\\d+米"));
        // Clearing the area with (0, 0) shows five companies.
        choose(screen, tabs, 0, 0, 0);
        list = rows(screen, R.id.recycler_hight_product, 5);
        assertEquals("云岭普洱茶业有限公司", text(list, 1, R.id.tv_company_title));
        // Tab 2, row 2 reorders the companies, and 宾川高原水果专业合作社 comes first at 233 km.
        choose(screen, tabs, 2, 2);
        list = rows(screen, R.id.recycler_hight_product, 5);
        assertEquals("宾川高原水果专业合作社", text(list, 1, R.id.tv_company_title));
        assertEquals("233公里", text(list, 1, R.id.tv_diatance));
        // This needs the real text layout of native graphics. The name must fit in at most two
        // lines, with no ellipsis on the last line.
        TextView name = (TextView) list.getChildAt(1).findViewById(R.id.tv_company_title);
        assertTrue("a company's name has room in its grid cell",
                name.getLineCount() <= 2 && name.getLayout().getEllipsisCount(name.getLineCount() - 1) == 0);
        Intent products = tapRow(list, 1);
        // A company row passes its cid, here c-05.
        assertEquals("c-05", products.getStringExtra("intent_data"));

        // A sixth company, category 01 in area 530802 with coordinates, appears only after the
        // refresh, in second place.
        backend.server().rows("YN_Companys").add(JsonParser.parseString("{\"cid\": \"c-06\", \"name\": \"普洱咖啡庄园\", "
                + "\"companyCategory\": \"01\", \"areacode\": \"530802\", \"Coordinate\": \"100.9700,22.7800\"}").getAsJsonObject());
        screen.refresh();
        list = rows(screen, R.id.recycler_hight_product, 6);
        assertEquals("宾川高原水果专业合作社", text(list, 1, R.id.tv_company_title));
        assertEquals("普洱咖啡庄园", text(list, 2, R.id.tv_company_title));

        // The search field opens CommonSearchActivity carrying this screen's title instead of
        // searching in place.
        screen.findViewById(R.id.et_search).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("高原农产品", search.getStringExtra("intent_title"));
    }

    /**
     * Plateau products and agri-capital: a tab tapped while a refresh loads leaves the list to
     * load, a sort chosen offline closes the loading dialog, and an ad that names no company shows
     * its product's name.
     */
    @Test
    public void productListsAnswerAnEarlyTabAndNoNetwork() throws Exception {
        // Removes the name field from products 0 and 17, and the first ad of each of the two
        // screens must then still show a product name.
        backend.server().rows("YN_Agriproducts").get(0).remove("name");
        backend.server().rows("YN_Agriproducts").get(17).remove("name");
        // The same steps run on both screens, each with its own row count and first ad.
        tapSortWhileRefreshingThenChooseOffline(Robolectric.setupActivity(HighProductActivity3.class), 17, "普洱生茶");
        tapSortWhileRefreshingThenChooseOffline(Robolectric.setupActivity(AgcapitalActivity.class), 4, "复合肥");
    }

    private static void tapSortWhileRefreshingThenChooseOffline(Activity screen, int count, String ad) throws Exception {
        // Waits for the first load so the header exists before the refresh starts.
        View header = rows(screen, R.id.recycler_hight_product, count).getChildAt(0);
        assertEquals(ad, text(header, R.id.tv_ad_product_name1));
        ((RefreshAction) screen).refresh();
        ((ViewGroup) header.findViewById(R.id.high_product_fixedtabindicator)).getChildAt(2).performClick();
        // A sort tab tapped while a refresh is running must still end with all rows loaded.
        rows(screen, R.id.recycler_hight_product, count);

        // Offline, a sort row is chosen from the open panel, and the loading dialog must be closed
        // afterwards.
        Steps.network(false);
        ((ListView) ((ViewGroup) screen.findViewById(R.id.view_content)).getChildAt(0)).performItemClick(null, 1, 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Turns the network back on before the next call.
        Steps.network(true);
    }

    /** Opens a filter tab and taps a row of its panel (for a two-level panel, a left row then a right row). */
    static void choose(Activity screen, ViewGroup tabs, int tab, int... rows) {
        // The panel of the tapped tab is the first child of view_content.
        tabs.getChildAt(tab).performClick();
        View panel = ((ViewGroup) screen.findViewById(R.id.view_content)).getChildAt(0);
        // A one-level panel is itself a ListView. Otherwise child 0 of the panel is the left list
        // and child 1 is the right list.
        ListView first = panel instanceof ListView ? (ListView) panel : (ListView) ((ViewGroup) panel).getChildAt(0);
        // rows must name at least one row. A second value picks in the right list, and any further
        // values are ignored; for example (0, 1, 2) opens tab 0, then taps left row 1 and right
        // row 2.
        first.performItemClick(null, rows[0], rows[0]);
        if (rows.length > 1) {
            ((ListView) ((ViewGroup) panel).getChildAt(1)).performItemClick(null, rows[1], rows[1]);
        }
    }

    /** Job 4: agri-capital — its two ads, products, then companies sorted by distance and narrowed to a county. */
    @Test
    public void agriCapitalProductsAndCompanies() throws Exception {
        AgcapitalActivity screen = Robolectric.setupActivity(AgcapitalActivity.class);
        // The screen shows four products under two ads.
        RecyclerView list = rows(screen, R.id.recycler_hight_product, 4);
        View header = list.getChildAt(0);
        ViewGroup tabs = (ViewGroup) header.findViewById(R.id.high_product_fixedtabindicator);
        assertEquals("复合肥", text(header, R.id.tv_ad_product_name1));
        assertEquals("有机肥", text(header, R.id.tv_ad_product_name2));
        assertEquals("杂交玉米种子", text(list, 4, R.id.tv_product_name));
        // The second ad starts the product screen with its ProductInfor as a Serializable extra.
        header.findViewById(R.id.layout_ad2).performClick();
        assertEquals("有机肥", ((ProductInfor) shadowOf(screen).getNextStartedActivity().getSerializableExtra("intent_data")).getpName());

        // Tab 1 switches to companies, tab 2 reorders them, and the area tab with (2, 1) narrows
        // them to one company in 麒麟区.
        choose(screen, tabs, 1, 1);
        list = rows(screen, R.id.recycler_hight_product, 4);
        assertEquals("昆明丰收化肥有限公司", text(list, 1, R.id.tv_company_title));
        choose(screen, tabs, 2, 2);
        list = rows(screen, R.id.recycler_hight_product, 4);
        assertEquals("大理农机服务站", text(list, 1, R.id.tv_company_title));
        choose(screen, tabs, 0, 2, 1);
        list = rows(screen, R.id.recycler_hight_product, 1);
        assertEquals("麒麟区", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("曲靖绿农农药经营部", text(list, 1, R.id.tv_company_title));

        screen.findViewById(R.id.et_search).performClick();
        // Search on this screen carries the screen's own title.
        assertEquals("乡村农资", shadowOf(screen).getNextStartedActivity().getStringExtra("intent_title"));
    }

    /** Job 5: agri-input companies by area or by product type (none of a type: a notice), then a company's products. */
    @Test
    public void agriInputCompaniesByAreaOrType() throws Exception {
        ProductEnterActivity enter = Robolectric.setupActivity(ProductEnterActivity.class);
        // The city field opens a picker, and pick(0, 0) takes the first city and presses OK.
        enter.findViewById(R.id.tv_area_city).performClick();
        pick(0, 0);
        assertEquals("昆明市-全部", text(enter, R.id.tv_area_city));
        // Confirming also starts the company list with the area code 5301.
        Intent byArea = shadowOf(enter).getNextStartedActivity();
        assertEquals("5301", byArea.getStringExtra("intent_data"));
        Activity companies = Robolectric.buildActivity(CompanyListActivity.class, byArea).setup().get();
        assertEquals("企业列表", text(companies, R.id.ztitlebar_title));
        RecyclerView list = rows(companies, R.id.recycler_view, 1);
        assertEquals("昆明丰收化肥有限公司", text(list, 0, R.id.tv_company_title));
        // Tapping the company opens its products.
        Activity products = Robolectric.buildActivity(HighproductListActivity.class, tapRow(list, 0)).setup().get();
        list = rows(products, R.id.recycler_view, 2);
        assertEquals("复合肥", text(list, 0, R.id.tv_product_name));

        enter.findViewById(R.id.tv_product_type).performClick();
        // By product type, row 1 gives one company.
        pick(0, 1);
        companies = Robolectric.buildActivity(CompanyListActivity.class, shadowOf(enter).getNextStartedActivity()).setup().get();
        assertEquals("曲靖绿农农药经营部", text(rows(companies, R.id.recycler_view, 1), 0, R.id.tv_company_title));
        enter.findViewById(R.id.tv_product_type).performClick();
        // Type row 4, 饲料, has no company, so the list shows the 暂无数据 toast. The test awaits that
        // toast because the load is asynchronous.
        pick(0, 4);
        assertEquals("饲料", text(enter, R.id.tv_product_type));
        companies = Robolectric.buildActivity(CompanyListActivity.class, shadowOf(enter).getNextStartedActivity()).setup().get();
        StubBackend.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a row of a column of the open picker, then OK. */
    static void pick(int column, int row) {
        // The picker is the latest dialog, and the first child of its custom view holds one
        // ListView per column.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup columns = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((ListView) columns.getChildAt(column)).performItemClick(null, row, row);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever OK posted to the main looper, so the caller sees its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Jobs 3 and 2: a company's products by date or distance; a product's detail, pictures, buy link and dial. */
    @Test
    public void companyProductsOpenTheirDetail() throws Exception {
        // Opens the company-products screen directly for c-01 instead of from a company row.
        Intent company = new Intent().putExtra("intent_child_type", "company").putExtra("intent_data", "c-01");
        HighproductListActivity products = Robolectric.buildActivity(HighproductListActivity.class, company).setup().get();
        RecyclerView list = rows(products, R.id.recycler_view, 4);
        assertEquals("普洱生茶", text(list, 0, R.id.tv_product_name));
        assertEquals("¥168元/饼", text(list, 0, R.id.tv_product_price));
        assertEquals("古树红茶", text(list, 3, R.id.tv_product_name));
        ((TabLayout) products.findViewById(R.id.tab_company)).getTabAt(1).select();
        // Tab 1 reorders the four products so that 古树红茶 leads; position 1, tapped next, is then
        // 普洱生茶.
        list = rows(products, R.id.recycler_view, 4);
        assertEquals("古树红茶", text(list, 0, R.id.tv_product_name));

        Intent detail = tapRow(list, 1);
        assertEquals(HighProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity product = Robolectric.buildActivity(HighProductDetailActivity.class, detail).setup().get();
        assertEquals("普洱生茶", text(product, R.id.tv_product_name));
        // The detail screen shows the price 168 apart from its unit, 元/饼.
        assertEquals("168", text(product, R.id.tv_product_price));
        assertEquals("元/饼", text(product, R.id.tv_product_price_unit));
        assertEquals("产量：120吨", text(product, R.id.tv_product_output));
        assertEquals("企业名称：云岭普洱茶业有限公司", text(product, R.id.tv_company_name));
        // The date keeps a trailing space after the yyyy-MM-dd part.
        assertTrue(text(product, R.id.tv_product_date).matches("上架时间：\\d{4}-\\d{2}-\\d{2} "));
        RecyclerView quality = recycler(product, R.id.recycler_view);
        assertEquals(2, quality.getAdapter().getItemCount());
        // The colours are the centres of the stub's pictures as Glide drew them: two quality
        // pictures and then the main picture.
        assertEquals(0xFF00897B, pixel((ImageView) quality.getChildAt(0).findViewById(R.id.img_common)));
        assertEquals(0xFF5E35B1, pixel((ImageView) quality.getChildAt(1).findViewById(R.id.img_common)));
        assertEquals(0xFF4E7D2E, pixel((ImageView) product.findViewById(R.id.img_product_detail)));

        product.findViewById(R.id.btn_buy_now).performClick();
        Intent buy = shadowOf(product).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        // The buy button opens the product link with ACTION_VIEW, and the phone button only dials,
        // with ACTION_DIAL.
        assertEquals("http://shop.example/goods/p-01", buy.getDataString());
        product.findViewById(R.id.btn_tel).performClick();
        Intent dial = shadowOf(product).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0871-65010001", dial.getDataString());
    }

    /** A company's products past the second page all load; a picture entry without '|' shows the placeholder, in the list and the detail. */
    @Test
    public void companyProductsLoadEveryPage() throws Exception {
        // Adds 31 products for c-09. Each picture entry ends with ';' and has no '|'.
        for (int i = 1; i <= 31; i++) {
            backend.server().rows("YN_Agriproducts").add(JsonParser.parseString("{\"pid\": \"p-9" + i + "\", \"cid\": \"c-09\", "
                    + "\"pName\": \"新品" + i + "\", \"price\": \"1\", \"img\": \"" + i + ".png;\"}").getAsJsonObject());
        }
        Intent company = new Intent().putExtra("intent_child_type", "company").putExtra("intent_data", "c-09");
        // All 31 products must arrive, with no page left to load.
        RecyclerView list = rows(Robolectric.buildActivity(HighproductListActivity.class, company).setup().get(), R.id.recycler_view, 31);
        assertEquals("新品1", text(list, 0, R.id.tv_product_name));
        assertEquals("新品31", text(list, 30, R.id.tv_product_name));
        // An entry without '|' falls back to the icon_empty placeholder, both in the row and in
        // the detail.
        assertEquals(R.mipmap.icon_empty, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.img_news)).getDrawable()).getCreatedFromResId());
        Activity product = Robolectric.buildActivity(HighProductDetailActivity.class, tapRow(list, 0)).setup().get();
        assertEquals(R.mipmap.icon_empty, shadowOf(((ImageView) product.findViewById(R.id.img_product_detail)).getDrawable()).getCreatedFromResId());
    }

    /** A product whose one quality picture has no ";" and that has no safety pictures shows that picture. */
    @Test
    public void productWithOneQualityPictureShowsIt() throws Exception {
        // A copy of row 9 with a single quality entry that contains '|' and no ';'.
        JsonObject row = backend.server().rows("YN_Agriproducts").get(9).deepCopy();
        row.addProperty("okImage", "quality.png|images/products/quality.png");
        // Passes the product as a ProductInfor extra, parsed from the JSON row with Gson.
        Activity product = Robolectric.buildActivity(HighProductDetailActivity.class,
                new Intent().putExtra("intent_data", new Gson().fromJson(row, ProductInfor.class))).setup().get();
        assertEquals(View.VISIBLE, product.findViewById(R.id.layout_quality).getVisibility());
        RecyclerView quality = recycler(product, R.id.recycler_view);
        assertEquals(1, quality.getAdapter().getItemCount());
        assertEquals(0xFF00897B, pixel((ImageView) quality.getChildAt(0).findViewById(R.id.img_common)));
    }

    /** A product without quality pictures, buy link or phone: no picture row, and a notice for each button. */
    @Test
    public void productWithoutLinkOrPhoneSaysSo() {
        // Row 9 as seeded has no quality pictures, no link and no phone.
        ProductInfor blueberry = new Gson().fromJson(backend.server().rows("YN_Agriproducts").get(9), ProductInfor.class);
        Activity product = Robolectric.buildActivity(HighProductDetailActivity.class,
                new Intent().putExtra("intent_data", blueberry)).setup().get();
        assertEquals(View.GONE, product.findViewById(R.id.layout_quality).getVisibility());
        product.findViewById(R.id.btn_buy_now).performClick();
        assertEquals("暂无购买链接", ShadowToast.getTextOfLatestToast());
        product.findViewById(R.id.btn_tel).performClick();
        assertEquals("暂无联系方式", ShadowToast.getTextOfLatestToast());
        // Neither button starts any activity.
        assertEquals(null, shadowOf(product).getNextStartedActivity());
    }

    /** The screens nothing starts compile and open. */
    @Test
    public void unstartedScreensOpen() throws Exception {
        // These screens are reached by no flow, and each must still open and fill its content.
        Activity older = Robolectric.setupActivity(HighProductActivity.class);
        assertEquals("普洱生茶", text(rows(older, R.id.recycler_hight_product, 6).getChildAt(0), R.id.tv_ad_product_name1));
        rows(Robolectric.setupActivity(HighProductActivity2.class), R.id.recycler_hight_product, 6);
        Activity jobs = Robolectric.setupActivity(RuralEmploymentActivity2.class);
        rows(jobs, R.id.recycler_rual_emplyment, 13);
        ViewGroup menu = (ViewGroup) jobs.findViewById(R.id.dropDownMenu);
        // Child 1 of the menu's child 1 holds the filter panels. Item 9 of the first panel
        // relabels the first tab and leaves two jobs.
        ViewGroup panels = (ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(1);
        ((ListView) panels.getChildAt(0)).performItemClick(null, 9, 9);
        assertEquals("农林牧渔", ((TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(0)).getText().toString());
        rows(jobs, R.id.recycler_rual_emplyment, 2);
        Activity strick = Robolectric.setupActivity(StrickTestActivity.class);
        assertEquals(29, ((RecyclerView) strick.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        Activity farm = Robolectric.setupActivity(FarmDetailActivity.class);
        assertEquals("农庄详情", text(farm, R.id.ztitlebar_title));
        assertEquals(8, ((RecyclerView) farm.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        farm.findViewById(R.id.call).performClick();
        assertEquals("tel:000-00000000", shadowOf(farm).getNextStartedActivity().getDataString());
        assertEquals("美食详情", text(Robolectric.setupActivity(FoodDetailActivity.class), R.id.ztitlebar_title));
        assertEquals("就业详情", text(Robolectric.setupActivity(EmploymentDetailActivity.class), R.id.ztitlebar_title));
        // The first getNjlTest entry of LeisureAgListActivity feeds the detail screen, which shows
        // its name and contact lines.
        String stay = Robolectric.buildActivity(LeisureAgListActivity.class, new Intent().putExtra("intent_title", "民俗农家乐"))
                .setup().get().getNjlTest()[0];
        Activity demo = Robolectric.buildActivity(LeisureAgDetailActivity.class, new Intent().putExtra("intent_data", stay)).setup().get();
        assertEquals("绿里飘雪农家乐", text(demo, R.id.ztitlebar_title));
        assertTrue(text(demo, R.id.tv_leisure_ag_content).startsWith("联系人:陈明\n联系电话:13800000001"));
    }

    /** The colour in the middle of an image that Glide loaded from the stub (waits for it). */
    static int pixel(ImageView image) throws Exception {
        // Waits until the drawable is a GlideDrawable, meaning Glide has delivered the image.
        StubBackend.await(() -> image.getDrawable() instanceof GlideDrawable);
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // Draws the drawable at 10 by 10 and reads the middle pixel, (5, 5). This also changes the
        // bounds of the drawable the view holds.
        image.getDrawable().setBounds(0, 0, 10, 10);
        image.getDrawable().draw(new Canvas(bitmap));
        return bitmap.getPixel(5, 5);
    }

    /**
     * Waits until the list holds the given number of data rows and asks for no more pages, laid out
     * tall enough to show them all.
     */
    static RecyclerView rows(Activity screen, int id, int count) throws Exception {
        // recycler lays the list out first, so its adapter rows become child views.
        RecyclerView list = recycler(screen, id);
        StubBackend.await(() -> {
            // The list is laid out again on each poll, so rows that arrived since the last poll
            // are bound.
            layout(list);
            RecyclerView.Adapter adapter = list.getAdapter();
            int data = 0;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItemViewType(i) == 0) data++;
            }
            // Only view type 0 counts as a data row. A last item of type 222 means the list is
            // still asking for another page, so the wait goes on.
            return data == count && adapter.getItemViewType(adapter.getItemCount() - 1) != 222;
        });
        return list;
    }

    static RecyclerView recycler(Activity screen, int id) {
        // id names a RefreshRecyclerView wrapper, and its inner RecyclerView holds the rows.
        RecyclerView list = ((RefreshRecyclerView) screen.findViewById(id)).getRecyclerView();
        layout(list);
        return list;
    }

    static void layout(View view) {
        // An exact size of 480 by 20000 gives every row of these lists room to be laid out as a
        // child, so tests can read any row with getChildAt.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 20000);
    }
}
