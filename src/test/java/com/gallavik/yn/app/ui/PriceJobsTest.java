/*
 * Checks the price monitor under Robolectric against the StubBackend. It covers the provincial
 * price list narrowed by province, group, drop-down menus and search, the briefings pager, a row's
 * price chart over three spans and its market, and the alternate detail screens. rows polls until
 * a RefreshRecyclerView shows a given number of data rows and has stopped refreshing. points lays
 * out a LineChart and draws it onto a shadow canvas, counting circles as points and leaving the
 * drawn texts in drawnTexts, which assertions read straight after. pick and province drive the
 * drop-down menu and the province chooser the way taps would.
 */
package com.gallavik.yn.app.ui;

import static com.gallavik.yn.app.ui.Steps.tapRow;
import static com.gallavik.yn.app.ui.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.model.bean.Area;
import com.gallavik.yn.app.model.bean.PriceInfor;
import com.gallavik.yn.app.ui.activity.MarketDetailActivity;
import com.gallavik.yn.app.ui.activity.NewsitemDetaiActivity;
import com.gallavik.yn.app.ui.activity.PriceActivity;
import com.gallavik.yn.app.ui.activity.PriceBrefingDetaiActivity;
import com.gallavik.yn.app.ui.activity.PriceDetailActivity;
import com.gallavik.yn.app.ui.activity.PriceDetailActivity2;
import com.github.mikephil.charting.charts.LineChart;

import cn.allenex.view.RefreshRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** The price monitor, briefings, price history and markets, through the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class PriceJobsTest {
    /**
     * Each test method gets its own StubBackend, and tests change its rows, such as those of
     * YN_AgriMarketPrice, before opening a screen.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /** Job 1: the province's prices of a group, the herbal and the sixth (水产) group, the drop-down menus and the search words. */
    @Test
    public void pricesOfAGroupAreNarrowedByMenusAndSearch() throws Exception {
        Activity prices = Robolectric.setupActivity(PriceActivity.class);
        // The screen opens on the default province, 云南省.
        assertEquals("云南省", text(prices, R.id.tv_location));
        // The menu's root view also holds the list and the group bar, so later lookups search from
        // that root.
        View page = prices.findViewById(R.id.dropmenu_price_information).getRootView();
        RecyclerView list = rows(page, R.id.recycler_information_view, 6);
        assertEquals("苹果(红富士)", text(list, 0, R.id.tv_price_product_name));
        assertEquals("8.60元/公斤", text(list, 0, R.id.tv_price_number));
        assertEquals("昆明篆新农贸市场", text(list, 0, R.id.tv_price_source));
        // 贵州省 (code 52) has a single row, and switching back to code 53 must bring back all six.
        province(prices, "贵州省", "52");
        assertEquals("贵阳石板农副产品市场", text(rows(page, R.id.recycler_information_view, 1), 0, R.id.tv_price_source));
        province(prices, "云南省", "53");
        rows(page, R.id.recycler_information_view, 6);

        AHBottomNavigation groups = (AHBottomNavigation) page.findViewById(R.id.bottom_navigation);
        // Group index 2 is the herbal group, which has three rows.
        groups.setCurrentItem(2);
        list = rows(page, R.id.recycler_information_view, 3);
        assertEquals("三七(120头)", text(list, 0, R.id.tv_price_product_name));
        assertEquals("文山三七国际交易市场", text(list, 0, R.id.tv_price_source));
        // A tap on a child view of the bar, instead of setCurrentItem, is the second way to change
        // group; here it leaves one row, 草鱼.
        groups.getChildAt(4).performClick();
        list = rows(page, R.id.recycler_information_view, 1);
        assertEquals("草鱼", text(list, 0, R.id.tv_price_product_name));
        groups.setCurrentItem(0);
        rows(page, R.id.recycler_information_view, 6);

        // Tab 1, row 1 keeps six rows but puts a 2.40 price first.
        pick(page, 1, 1);
        list = rows(page, R.id.recycler_information_view, 6);
        assertEquals("2.40元/公斤", text(list, 0, R.id.tv_price_number));
        // Row -1 only opens the product tab. pick returns the left list of that two-level panel,
        // and the parent's second child is the right list.
        ListView product = (ListView) pick(page, 0, -1);
        product.performItemClick(null, 0, 0);
        ((ListView) ((ViewGroup) product.getParent()).getChildAt(1)).performItemClick(null, 1, 1);
        list = rows(page, R.id.recycler_information_view, 2);
        assertEquals("苹果(红富士)", text(list, 1, R.id.tv_price_product_name));
        // Tab 3, row 1 narrows the two rows down to one.
        pick(page, 3, 1);
        list = rows(page, R.id.recycler_information_view, 1);
        assertEquals("8.60元/公斤", text(list, 0, R.id.tv_price_number));

        // Row 0 of the right list in the product tab brings back two rows before the search.
        product = (ListView) pick(page, 0, -1);
        ((ListView) ((ViewGroup) product.getParent()).getChildAt(1)).performItemClick(null, 0, 0);
        rows(page, R.id.recycler_information_view, 2);
        ((EditText) page.findViewById(R.id.et_search)).setText("香");
        // The search word 香 is applied on the tv_search click and leaves the single row 香蕉.
        page.findViewById(R.id.tv_search).performClick();
        list = rows(page, R.id.recycler_information_view, 1);
        assertEquals("香蕉", text(list, 0, R.id.tv_price_product_name));
    }

    /** Job 2: the briefings of the province; a tap opens the report. */
    @Test
    public void briefingsListAndOpen() throws Exception {
        Activity prices = Robolectric.setupActivity(PriceActivity.class);
        ((ViewPager) prices.findViewById(R.id.vp_price_monitor)).setCurrentItem(1);
        // Page 1 of the pager holds the briefing list, which is found from the decor view.
        RecyclerView list = rows(prices.getWindow().getDecorView(), R.id.recycler_view, 3);
        assertEquals("本周昆明蔬菜价格小幅回落", text(list, 0, R.id.tv_price_briefing_title));
        // The newest briefing is dated yesterday, so the expected date is computed from today.
        assertEquals(LocalDate.now().minusDays(1).toString(), text(list, 0, R.id.tv_price_briefing_date));
        // tapRow returns the Intent that the tap recorded, and the report screen is built from it.
        Intent report = tapRow(list, 0);
        Activity article = Robolectric.buildActivity(NewsitemDetaiActivity.class, report).setup().get();
        assertEquals("本周昆明蔬菜价格小幅回落", text(article, R.id.tv_brief_title));
        // The report body reaches the WebView through loadDataWithBaseURL, so the recorded data is
        // searched for the price.
        assertTrue(shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("3.2元"));
    }

    /** Job 3: a row's prices over 7, 30 and 90 days, herbal ones too; its market with a dial button, a herbal row's too. */
    @Test
    public void priceHistoryAndItsMarket() throws Exception {
        Activity prices = Robolectric.setupActivity(PriceActivity.class);
        View page = prices.findViewById(R.id.dropmenu_price_information).getRootView();
        Intent row = tapRow(rows(page, R.id.recycler_information_view, 6), 0);
        PriceDetailActivity detail = Robolectric.buildActivity(PriceDetailActivity.class, row).setup().get();
        assertEquals("苹果", text(detail, R.id.tv_variety_name));
        LineChart chart = (LineChart) detail.findViewById(R.id.linechart_price_detail);
        // The default span draws six points. The drawn text at index 6 is the label for six days
        // back, and 8.6 appears among the price texts.
        assertEquals(6, points(chart, 6));
        assertEquals(day(6), drawnTexts.get(6));
        assertTrue(drawnTexts.contains("8.6"));
        // The one-month button gives nine points, and the index-6 label is 28 days back.
        detail.findViewById(R.id.rbt_one_month).performClick();
        assertEquals(9, points(chart, 9));
        assertEquals(day(28), drawnTexts.get(6));
        // rbt_three_days gives eleven points, and the index-6 label is 80 days back.
        detail.findViewById(R.id.rbt_three_days).performClick();
        assertEquals(11, points(chart, 11));
        assertEquals(day(80), drawnTexts.get(6));

        // Tapping the source name opens the market of that row.
        detail.findViewById(R.id.tv_price_source).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        Activity market = Robolectric.buildActivity(MarketDetailActivity.class, open).setup().get();
        // The market details arrive after setup, so this waits until a name is shown.
        StubBackend.await(() -> !text(market, R.id.tv_market_name).isEmpty());
        assertEquals("昆明篆新农贸市场", text(market, R.id.tv_market_name));
        assertEquals("昆明市西山区篆塘路1号", text(market, R.id.tv_market_address));
        assertEquals("李经理", text(market, R.id.tv_market_contact_person));
        market.findViewById(R.id.btn_phone_contract).performClick();
        assertEquals("tel:0871-63100001", shadowOf(market).getNextStartedActivity().getDataString());

        ((AHBottomNavigation) page.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        // Back on the price page, which is still open, the herbal group's first row gives a
        // three-point chart with a 310 price and its own market.
        row = tapRow(rows(page, R.id.recycler_information_view, 3), 0);
        detail = Robolectric.buildActivity(PriceDetailActivity.class, row).setup().get();
        assertEquals(3, points((LineChart) detail.findViewById(R.id.linechart_price_detail), 3));
        assertTrue(drawnTexts.contains("310"));
        detail.findViewById(R.id.tv_price_source).performClick();
        Activity herbalMarket = Robolectric.buildActivity(MarketDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        StubBackend.await(() -> !text(herbalMarket, R.id.tv_market_name).isEmpty());
        assertEquals("文山市三七大道", text(herbalMarket, R.id.tv_market_address));
    }

    /** The alternates that nothing starts open: random prices around the row's, a "title@html" briefing. */
    @Test
    public void alternatesOpen() throws Exception {
        // PriceDetailActivity2 needs only a name and a price. It shows the price with its unit and
        // draws seven points.
        PriceInfor apple = new PriceInfor();
        apple.setAgricuture("苹果");
        apple.setAgriPrice("8.60");
        Activity random = Robolectric.buildActivity(PriceDetailActivity2.class, new Intent().putExtra("intent_data", apple))
                .setup().get();
        assertEquals("8.60元/公斤", text(random, R.id.tv_current_price));
        assertEquals(7, points((LineChart) random.findViewById(R.id.linechart_price_detail), 7));
        // The briefing extra has the form "title@html", and the part before @ becomes the title.
        Activity brief = Robolectric.buildActivity(PriceBrefingDetaiActivity.class,
                new Intent().putExtra("intent_data", "花生价格稳定@<p>花生</p>")).setup().get();
        assertEquals("花生价格稳定", text(brief, R.id.tv_brief_title));
    }

    /** A row without a price opens; its history leaves out a day without a price; the axes take the grey of common_bg. */
    @Test
    public void historyOfARowWithoutAPrice() throws Exception {
        // Blanks the price of seeded market-price row 1 before the chart loads.
        backend.server().rows("YN_AgriMarketPrice").get(1).addProperty("AgriPrice", "");
        PriceDetailActivity detail = Robolectric.buildActivity(PriceDetailActivity.class,
                new Intent().putExtra("intent_data", apple(""))).setup().get();
        LineChart chart = (LineChart) detail.findViewById(R.id.linechart_price_detail);
        // The chart has five points, because the day with the blank price is left out.
        assertEquals(5, points(chart, 5));
        // getColor reads the common_bg resource; the axis lines and grid of both charts must use
        // it.
        int grey = detail.getResources().getColor(R.color.common_bg);
        assertEquals(grey, chart.getXAxis().getAxisLineColor());
        assertEquals(grey, chart.getAxisLeft().getAxisLineColor());
        assertEquals(grey, chart.getAxisLeft().getGridColor());
        Activity random = Robolectric.buildActivity(PriceDetailActivity2.class,
                new Intent().putExtra("intent_data", apple(""))).setup().get();
        chart = (LineChart) random.findViewById(R.id.linechart_price_detail);
        assertEquals(grey, chart.getAxisLeft().getGridColor());
    }

    /** Off the network the prices, the briefings and a row's history close their loading dialog and spinners. */
    @Test
    public void offlineScreensStopLoading() throws Exception {
        // With the network off every load fails, and the screens must still close their dialog and
        // spinners. The network is switched back on at the end of the test.
        Steps.network(false);
        Activity prices = Robolectric.setupActivity(PriceActivity.class);
        assertFalse(Steps.dialogOpen());
        // The province chooser still works offline, and it starts another load that must also end.
        province(prices, "云南省", "53");
        View page = prices.findViewById(R.id.dropmenu_price_information).getRootView();
        // The price list and the briefing list must both have stopped refreshing.
        for (int id : new int[] {R.id.recycler_information_view, R.id.recycler_view}) {
            assertFalse(((RefreshRecyclerView) page.findViewById(id)).getSwipeRefreshLayout().isRefreshing());
        }
        // The detail screen on its own, while offline, must also leave no dialog open.
        Robolectric.buildActivity(PriceDetailActivity.class, new Intent().putExtra("intent_data", apple("8.60"))).setup();
        assertFalse(Steps.dialogOpen());
        Steps.network(true);
    }

    /** The apple of the first market, at this price. */
    private static PriceInfor apple(String price) {
        // Fills the fields that identify the seeded apple at market m-1. The price varies per
        // test, and an empty price gives a row without a price.
        PriceInfor apple = new PriceInfor();
        apple.setAgricuture("苹果");
        apple.setAgriType("水果");
        apple.setAgriMarketId("m-1");
        apple.setAgriMarketName("昆明篆新农贸市场");
        apple.setAgriPrice(price);
        return apple;
    }

    /** Taps the province and hands the chooser's answer back. */
    private static void province(Activity prices, String name, String code) {
        // Taps the location, takes the chooser Intent that the tap recorded, and checks that its
        // intent_title is "price".
        prices.findViewById(R.id.layout_location).performClick();
        Intent choose = shadowOf(prices).getNextStartedActivityForResult().intent;
        assertEquals("price", choose.getStringExtra("intent_title"));
        Area area = new Area();
        area.setName(name);
        area.setAreacode(code);
        // Hands back RESULT_OK with an Area under "area", as the chooser would. tv_location must
        // then show the chosen name.
        shadowOf(prices).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("area", area));
        assertEquals(name, text(prices, R.id.tv_location));
    }

    /**
     * Shared between points and the tests. Each drawing attempt clears it and refills it, so it
     * holds only the texts of the last drawing.
     */
    private final List<String> drawnTexts = new ArrayList<>();

    /** Waits for the chart to draw the given number of points; keeps the texts it drew in drawnTexts. */
    private int points(LineChart chart, int count) throws Exception {
        // A one-element array is used because the lambda cannot assign a local variable. It
        // carries the last count out so the caller's assert can report it.
        int[] drawn = new int[1];
        StubBackend.await(() -> {
            // Each poll lays out the chart at 480 by 20000 and draws it onto a bitmap of the same
            // size, so data that arrived since the last poll gets drawn.
            ProductJobsTest.layout(chart);
            Canvas canvas = new Canvas(Bitmap.createBitmap(480, 20000, Bitmap.Config.ARGB_8888));
            chart.draw(canvas);
            ShadowCanvas shadow = shadowOf(canvas);
            drawnTexts.clear();
            for (int i = 0; i < shadow.getTextHistoryCount(); i++) drawnTexts.add(shadow.getDrawnTextEvent(i).text);
            // Each drawCircle call counts as one point. The poll stops when the total matches
            // count, for example 6 for the default span.
            drawn[0] = shadow.getCirclePaintHistoryCount();
            return drawn[0] == count;
        });
        return drawn[0];
    }

    /**
     * Formats a date the way the x-axis labels do, as MM-dd; day(6) is the date six days before
     * today.
     */
    private static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("MM-dd"));
    }

    /** Opens the drop-down menu's tab and taps the row of its list (-1: none); the tab's panel. */
    private static View pick(View page, int tab, int row) {
        // Child 0 of the menu is the tab row and child 1 is the content area, whose last child
        // holds one panel per tab.
        ViewGroup menu = (ViewGroup) page.findViewById(R.id.dropmenu_price_information);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        ViewGroup panels = (ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(((ViewGroup) menu.getChildAt(1)).getChildCount() - 1);
        View panel = null;
        // The panel of the tab just opened is the visible one, and if several are visible the last
        // one wins.
        for (int i = 0; i < panels.getChildCount(); i++) {
            if (panels.getChildAt(i).getVisibility() == View.VISIBLE) panel = panels.getChildAt(i);
        }
        // row must be below zero unless the visible panel is a ListView, or the cast fails.
        if (row >= 0) ((ListView) panel).performItemClick(null, row, row);
        // A ListView is also a ViewGroup, so it is excluded here. A one-list panel comes back as
        // it is, and a container panel comes back as its first child, which is the left list of a
        // two-level menu.
        return panel instanceof ViewGroup && !(panel instanceof ListView) ? ((ViewGroup) panel).getChildAt(0) : panel;
    }

    /** Waits until the list under root holds the given number of data rows, with any load finished. */
    static RecyclerView rows(View root, int id, int count) throws Exception {
        // id names a RefreshRecyclerView, and the rows are held by its inner RecyclerView.
        RefreshRecyclerView refresh = (RefreshRecyclerView) root.findViewById(id);
        RecyclerView list = refresh.getRecyclerView();
        StubBackend.await(() -> {
            ProductJobsTest.layout(list);
            int data = 0;
            // Only view type 0 counts as a data row, so items of any other type are not counted.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (list.getAdapter().getItemViewType(i) == 0) data++;
            }
            // Also waits for the swipe spinner to stop, so a load still running cannot change the
            // rows after the wait.
            return data == count && !refresh.getSwipeRefreshLayout().isRefreshing();
        });
        return list;
    }
}
