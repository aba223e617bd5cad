/*
 * Robolectric tests for the area picker and the weather screens, with the StubBackend rule
 * answering the requests. The weather screen's title tap queues a request Intent, and the test
 * builds a new picker from that same Intent for each choice. Each choice finishes the picker, and
 * chosen reads the Area from its result Intent. receiveResult then hands that result back to the
 * weather screen. The helper layout forces measure, layout and a drained main looper, and cell
 * returns null until a row exists, so cell can serve as a wait condition. The web tests advance
 * the looper clock before reading the loaded URL.
 */
package com.gallavik.yn.app.ui;

import static com.gallavik.yn.app.ui.Steps.click;
import static com.gallavik.yn.app.ui.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.model.bean.Area;
import com.gallavik.yn.app.ui.activity.AreaChooseActivity;
import com.gallavik.yn.app.ui.activity.WeatherDetailActivity;
import com.gallavik.yn.app.ui.activity.WeatherWebActivity;
import com.gallavik.yn.app.util.ZPreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Area choice and weather, through the stub backend and the location stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AreaWeatherJobsTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own
     * StubBackend.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /** Job 1: the sorted list with its letter index, hot places, relocation; the pick goes back to the weather screen. */
    @Test
    public void chosenAreaReturnsAndReloadsTheWeather() throws Exception {
        // weather returns only after the fifth index card has been bound.
        WeatherDetailActivity weather = weather("昆明市");
        click(weather, R.id.tv_title);
        // This one request Intent is reused for all three picker runs below.
        Intent request = shadowOf(weather).getNextStartedActivity();
        AreaChooseActivity choose = choose(request);
        assertEquals("昆明市", text(choose, R.id.tv_nowarea));
        ListView list = (ListView) choose.findViewById(R.id.listview_area);
        assertEquals(145, list.getCount());
        assertEquals("安宁市", ((Area) list.getItemAtPosition(0)).getName());
        // Compares each pair of neighbours, so equal pinyin is allowed and any descending pair
        // fails.
        for (int i = 1; i < list.getCount(); i++) {
            assertTrue(((Area) list.getItemAtPosition(i - 1)).getPinyin().compareTo(((Area) list.getItemAtPosition(i)).getPinyin()) <= 0);
        }
        View sidebar = choose.findViewById(R.id.sidebar);
        // Each of the 26 letters gets height/26 of the sidebar, so 3.5 slots lands in the middle
        // of the fourth slot, which is D.
        float d = sidebar.getHeight() * 3.5f / 26;
        // Only ACTION_DOWN is sent, at x 5 and y d with no meta state. The list must jump on
        // touch-down alone.
        sidebar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, d, 0));
        // A second layout brings the first visible position up to date after the jump.
        layout(choose);
        assertEquals("D", ((Area) list.getItemAtPosition(list.getFirstVisiblePosition())).getHeader());

        AdapterView<?> hot = (AdapterView<?>) choose.findViewById(R.id.gridview_hot_place);
        assertEquals(8, hot.getCount());
        // Hot place 4 is clicked with a null view, and its code must come back as the result.
        hot.performItemClick(null, 4, 4);
        assertEquals("530700", chosen(choose).getAreacode());

        // A new picker is built because the last one finished.
        choose = choose(request);
        click(choose, R.id.tv_location_hand);
        // A tap on the location button changes its label and fills in the located area.
        assertEquals("重新定位", text(choose, R.id.tv_location_hand));
        assertEquals("盘龙区", text(choose, R.id.tv_loc_area));
        click(choose, R.id.tv_loc_area);
        assertEquals("530103", chosen(choose).getAreacode());

        choose = choose(request);
        list = (ListView) choose.findViewById(R.id.listview_area);
        int yuxi = 0;
        while (!((Area) list.getItemAtPosition(yuxi)).getName().equals("玉溪市")) yuxi++;
        list.performItemClick(null, yuxi, yuxi);
        // The picker's result is passed to the weather screen by hand, as onActivityResult for the
        // original request.
        shadowOf(weather).receiveResult(request, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("玉溪市", text(weather, R.id.tv_title));
        // The chosen code is also saved under now_area_code.
        assertEquals("5304", ZPreferenceUtils.getPrefString("now_area_code", ""));
        // The forecast reload is asynchronous, so the test waits until the fourth forecast row
        // shows the new text.
        StubBackend.await(() -> "阵雨".equals(cell(weather, R.id.recycler_view, 3, R.id.tv_weather_detail)));
    }

    /** Job 1, price mode: the list is China's provinces, and a province comes back as its two-digit code. */
    @Test
    public void priceModeListsProvinces() throws Exception {
        // Price mode is set by the intent_title extra, and the area extra gives the current
        // province.
        AreaChooseActivity choose = choose(new Intent().putExtra("intent_title", "price").putExtra("area", "云南省"));
        // In price mode both the hot places and the location block are hidden.
        assertEquals(View.GONE, choose.findViewById(R.id.layout_hot_place).getVisibility());
        assertEquals(View.GONE, choose.findViewById(R.id.layout_location).getVisibility());
        ListView list = (ListView) choose.findViewById(R.id.listview_area);
        assertEquals(34, list.getCount());
        int yunnan = 0;
        while (!((Area) list.getItemAtPosition(yunnan)).getName().equals("云南省")) yunnan++;
        list.performItemClick(null, yunnan, yunnan);
        assertEquals("53", chosen(choose).getAreacode());
    }

    /** Job 2: forecast rows, today's figures and the index cards, whose tap opens the index dialog. */
    @Test
    public void weatherShowsForecastAndIndexes() throws Exception {
        WeatherDetailActivity weather = weather("昆明市");
        assertEquals("晴", text(weather, R.id.tv_weather_detail));
        assertEquals("18", text(weather, R.id.tv_weather_tem));
        assertEquals("西南风3-4级", text(weather, R.id.tv_wind_detail));
        assertEquals("32", text(weather, R.id.tv_pm));
        assertEquals("优", text(weather, R.id.tv_pm_des));
        assertEquals("明天", cell(weather, R.id.recycler_view, 1, R.id.tv_weather_date));
        assertEquals("多云转晴", cell(weather, R.id.recycler_view, 2, R.id.tv_weather_detail));
        assertEquals("较适宜", cell(weather, R.id.recycler_view_index, 1, R.id.tv_index_des));
        RecyclerView indexes = (RecyclerView) weather.findViewById(R.id.recycler_view_index);
        assertEquals(5, indexes.getAdapter().getItemCount());
        // A tap on the first index card opens the detail dialog, which then becomes the latest
        // dialog.
        indexes.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("穿衣指数详情", ((TextView) dialog.findViewById(R.id.tv_index_dialog_title)).getText().toString());
        assertEquals("建议着薄外套或牛仔衫裤等服装。", ((TextView) dialog.findViewById(R.id.tv_index_dialog_detail)).getText().toString());
    }

    /** Job 2, a city the weather service doesn't know: the loading dialog closes and the screen stays usable. */
    @Test
    public void unknownCityClosesTheLoadingDialog() throws Exception {
        WeatherDetailActivity weather = Robolectric.buildActivity(WeatherDetailActivity.class,
                new Intent().putExtra("intent_title", "景洪市")).setup().get();
        // A loading dialog must exist before the first check, or getLatestDialog returns null and
        // the check throws.
        StubBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("景洪市", text(weather, R.id.tv_title));
        // The service result is not applied, so the detail stays empty while the title shows the
        // requested city.
        assertEquals("", text(weather, R.id.tv_weather_detail));
        assertFalse(weather.isFinishing());
    }

    /** Job 2 offline: the loading dialog closes and the screen stays usable. */
    @Test
    public void offlineWeatherClosesTheLoadingDialog() {
        // The network is cut before the screen is built, so the load during setup meets the
        // offline path, and no wait is needed.
        Steps.network(false);
        WeatherDetailActivity weather = Robolectric.buildActivity(WeatherDetailActivity.class,
                new Intent().putExtra("intent_title", "昆明市")).setup().get();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(weather.isFinishing());
    }

    /** Job 3: the web weather page loads the area's page, its name without the city word. */
    @Test
    public void webWeatherLoadsTheAreaPage() {
        WeatherWebActivity web = Robolectric.buildActivity(WeatherWebActivity.class,
                new Intent().putExtra("intent_title", "昆明市")).setup().get();
        // The looper clock moves 1000 ms ahead so any delayed load has run before the URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("天气详情", text(web, R.id.ztitlebar_title));
        assertEquals("http://w.12582.cn/index.html?chnlCode=''&regionName=%E6%98%86%E6%98%8E",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** Job 3: a second link tapped in the page opens on a new web screen, which loads that link. */
    @Test
    public void webWeatherOpensATappedLink() {
        WeatherWebActivity web = Robolectric.buildActivity(WeatherWebActivity.class,
                new Intent().putExtra("intent_title", "昆明市")).setup().get();
        WebView page = (WebView) web.findViewById(R.id.webview);
        String link = "http://w.12582.cn/forecast.html?regionName=%E6%98%86%E6%98%8E";
        // The index page is not overridden and loads in the same view. Any other link returns true
        // and starts a new screen.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://w.12582.cn/index.html"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        Intent opened = shadowOf(web).getNextStartedActivity();
        // The new screen is built from the queued Intent, so its own load uses the extras it was
        // given.
        WeatherWebActivity next = Robolectric.buildActivity(WeatherWebActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(link, shadowOf((WebView) next.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    private static WeatherDetailActivity weather(String city) throws Exception {
        WeatherDetailActivity weather = Robolectric.buildActivity(WeatherDetailActivity.class,
                new Intent().putExtra("intent_title", city)).setup().get();
        // Bound index card 4 marks the end of the weather load.
        StubBackend.await(() -> cell(weather, R.id.recycler_view_index, 4, R.id.tv_index_title) != null);
        return weather;
    }

    private static AreaChooseActivity choose(Intent request) {
        // Each picker is laid out at once so its list, grid and sidebar have real sizes for taps
        // and touches.
        AreaChooseActivity choose = Robolectric.buildActivity(AreaChooseActivity.class, request).setup().get();
        layout(choose);
        return choose;
    }

    private static Area chosen(Activity choose) {
        // The picker must finish before its result is read.
        assertTrue(choose.isFinishing());
        return (Area) shadowOf(choose).getResultIntent().getSerializableExtra("area");
    }

    private static void layout(Activity screen) {
        // The whole decor view is laid out at 480 by 2000 and the main looper drained, so posted
        // updates take effect.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A cell's text in a laid-out list of the screen, or null while the row isn't there. */
    private static String cell(Activity screen, int list, int row, int id) {
        // Layout comes first so the RecyclerView binds any newly loaded rows.
        layout(screen);
        // getChildAt counts laid-out children, not adapter positions, so the index matches a row
        // only while the list is at its top.
        View item = ((RecyclerView) screen.findViewById(list)).getChildAt(row);
        // Null means the row has no view yet. A row without the given TextView would throw here.
        return item == null ? null : ((TextView) item.findViewById(id)).getText().toString();
    }
}
