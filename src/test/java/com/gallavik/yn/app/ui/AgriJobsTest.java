/*
 * Robolectric tests that drive the agricultural technology, popular-science and farmer-service
 * screens, with the StubBackend rule serving the lists. A test builds a screen, taps a grid tile
 * or a list row, and reads the Intent that the tap queued on the tapping activity's shadow. It
 * then builds the target activity from that same Intent so the target reads the real extras. Tiles
 * that open an option picker start nothing until pick confirms the dialog, so the Intent is read
 * only after pick. The helper rows forces layout and waits for the list to fill before any row is
 * read.
 */
package com.gallavik.yn.app.ui;

import static com.gallavik.yn.app.ui.Steps.network;
import static com.gallavik.yn.app.ui.Steps.tapRow;
import static com.gallavik.yn.app.ui.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.model.bean.AgTechnologInfor;
import com.gallavik.yn.app.ui.activity.AgTechnologListActivity;
import com.gallavik.yn.app.ui.activity.AgVideoDetailActivity;
import com.gallavik.yn.app.ui.activity.AgbKListActivity;
import com.gallavik.yn.app.ui.activity.AgriculturalTechnology;
import com.gallavik.yn.app.ui.activity.CommonListActivity;
import com.gallavik.yn.app.ui.activity.FarmerServiceActivity;
import com.gallavik.yn.app.ui.activity.NewsitemDetaiActivity;
import com.gallavik.yn.app.ui.activity.WebViewUrlActivity;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.RefreshAction;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Agricultural technology and farmer services, through the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class AgriJobsTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own
     * StubBackend.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /** Job 1: the topic tiles open the technology (two pages), popular-science and video lists; rows open. */
    @Test
    public void technologyTilesOpenListsArticlesAndVideos() throws Exception {
        // setupActivity runs create, start and resume, so the grid exists and has its adapter.
        AgriculturalTechnology topics = Robolectric.setupActivity(AgriculturalTechnology.class);
        GridView grid = (GridView) topics.findViewById(R.id.grid_ag_tech);

        Activity technology = started(tap(grid, 0));
        assertEquals("粮食作物", ((TextView) technology.findViewById(R.id.ztitlebar_title)).getText().toString());
        // Asking for 16 rows makes rows wait for at least 17 adapter items.
        RecyclerView list = rows(technology, 16);
        assertEquals("水稻旱育稀植栽培要点", text(list, 0, R.id.tv_ag_technology_title));
        assertTrue(text(list, 0, R.id.tv_ag_technology_date).matches("\\d{4}-\\d{2}-\\d{2}"));
        Intent article = tapRow(list, 0);
        assertEquals(NewsitemDetaiActivity.class.getName(), article.getComponent().getClassName());
        // The row hands its whole bean to the detail screen under intent_data, not only the title.
        assertEquals("水稻旱育稀植栽培要点", ((AgTechnologInfor) article.getSerializableExtra("intent_data")).getTitle());

        // For tile 14 the date view is GONE, so these rows are shown without a date.
        list = rows(started(tap(grid, 14)), 2);
        assertEquals("什么是测土配方施肥", text(list, 0, R.id.tv_ag_technology_title));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_ag_technology_date).getVisibility());

        // Tile 15 starts nothing by itself, so the Intent tap returns is ignored here.
        tap(grid, 15);
        pick(0);
        // Only after pick confirms does the next screen show up on the topics activity's shadow
        // queue.
        list = rows(started(shadowOf(topics).getNextStartedActivity()), 2);
        assertEquals("果树修剪技术", text(list, 0, R.id.tv_ag_technology_title));
        Intent video = tapRow(list, 0);
        // The player is built from the row's Intent so it takes its title and video URL from those
        // extras.
        AgVideoDetailActivity player = Robolectric.buildActivity(AgVideoDetailActivity.class, video).setup().get();
        JCVideoPlayerStandard standard = (JCVideoPlayerStandard) player.findViewById(R.id.videoplayer);
        assertEquals("果树修剪技术", standard.titleTextView.getText().toString());
        assertEquals("http://api.example/video/ag1.mp4", standard.url);
    }

    /** Job 2: the service tabs; article tiles list from the stub, utility and doctor tiles open their sites. */
    @Test
    public void farmerServiceTilesOpenListsAndSites() throws Exception {
        FarmerServiceActivity services = Robolectric.setupActivity(FarmerServiceActivity.class);
        ViewPager pager = (ViewPager) services.findViewById(R.id.vp_farmer_service);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("医疗保健", pager.getAdapter().getPageTitle(0).toString());

        // tab selects the page first, so the fragment's grid is built before tile 0 is tapped.
        RecyclerView list = rows(started(tap(tab(pager, 0), 0)), 1);
        assertEquals("春季流感预防小常识", text(list, 0, R.id.tv_ag_technology_title));
        list = rows(started(tap(tab(pager, 2), 1)), 1);
        assertEquals("新型农村合作医疗参保指南", text(list, 0, R.id.tv_ag_technology_title));

        // Tile 4 on this tab opens a picker in the same way as tile 15 on the topics screen.
        tap(tab(pager, 2), 4);
        pick(0);
        Intent site = shadowOf(services).getNextStartedActivity();
        WebViewUrlActivity web = Robolectric.buildActivity(WebViewUrlActivity.class, site).setup().get();
        assertEquals("话费充值", ((TextView) web.findViewById(R.id.ztitlebar_title)).getText().toString());
        assertEquals("http://www.10086.cn/", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // Tile 6 starts its screen directly, and only the URL extra is checked without building
        // it.
        assertEquals("https://www.91160.com/", tap(tab(pager, 2), 6).getStringExtra("intent_url"));
    }

    /** The screens nothing starts compile and open: the demo list and the popular-science list. */
    @Test
    public void unstartedListsOpen() throws Exception {
        // This list is read right after one layout with no wait, so its rows must already be bound
        // once setup returns.
        RecyclerView demo = recycler(Robolectric.setupActivity(CommonListActivity.class));
        assertEquals("item0", text(demo, 0, R.id.tv_common));
        demo.getChildAt(0).performClick();
        assertEquals("item0000000", ShadowToast.getTextOfLatestToast());

        // AgbKListActivity is built from an explicit Intent because no screen in these tests
        // starts it.
        Intent intent = new Intent().putExtra("intent_title", "农业科普");
        RecyclerView science = rows(Robolectric.buildActivity(AgbKListActivity.class, intent).setup().get(), 2);
        assertEquals("认识绿色食品标志", text(science, 1, R.id.tv_ag_technology_title));
    }

    /** Offline, a list sends nothing, closes its loading dialog and tells the user. */
    @Test
    public void offlineListTellsNetworkError() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the device look offline before the list activity is
        // built.
        shadowOf(network).setActiveNetworkInfo(null);
        Intent intent = new Intent().putExtra("intent_title", "农业技术").putExtra("intent_child_type", "粮食作物");
        // The assertions follow setup directly, so the toast and the dismissal must both happen
        // during setup.
        Robolectric.buildActivity(AgTechnologListActivity.class, intent).setup();
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the one the list opened, and it has to be dismissed by now.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A pull while offline on the technology and popular-science lists stops the spinner. */
    @Test
    public void offlinePullStopsTheSpinner() throws Exception {
        Intent intent = new Intent().putExtra("intent_title", "农业技术").putExtra("intent_child_type", "粮食作物");
        Activity technology = Robolectric.buildActivity(AgTechnologListActivity.class, intent).setup().get();
        // Both lists first load online, so the pull below starts from filled lists, and only then
        // is the network cut.
        rows(technology, 16);
        Activity science = Robolectric.buildActivity(AgbKListActivity.class, new Intent().putExtra("intent_title", "农业科普")).setup().get();
        rows(science, 2);
        network(false);
        for (Activity screen : new Activity[]{technology, science}) {
            SwipeRefreshLayout pull = ((RefreshRecyclerView) screen.findViewById(R.id.recycler_view)).getSwipeRefreshLayout();
            // The spinner is turned on by hand, and refresh is called directly through the
            // RefreshAction cast.
            pull.setRefreshing(true);
            ((RefreshAction) screen).refresh();
            // The assertion follows refresh directly, so the offline path must stop the spinner
            // before refresh returns.
            assertFalse(pull.isRefreshing());
        }
    }

    /**
     * The main looper is idled after the page change so the fragment's view is created. The cast
     * requires that the page root is a GridView.
     */
    private static GridView tab(ViewPager pager, int position) {
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** Taps a tile and returns the screen it started, if any. */
    private static Intent tap(GridView grid, int position) {
        // The tile view comes from the adapter with no view to reuse, and the position is also
        // passed as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // getNextStartedActivity removes the Intent from the queue and gives null when nothing was
        // started. The grid's context must be the Activity for the cast to succeed.
        return shadowOf((Activity) grid.getContext()).getNextStartedActivity();
    }

    /** Picks a row of the open option picker and confirms. */
    private static void pick(int row) {
        // The picker must already be the newest dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = list(dialog.getWindow().getDecorView());
        // The item click is dispatched with a null view before the positive button is pressed,
        // which mirrors choosing a row and then confirming.
        options.performItemClick(null, row, row);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs any work the confirm posted, so a started screen is queued before the caller
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first ListView found in pre-order, or null if there is
     * none.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        // The instanceof test in the loop condition ends the loop at once for a leaf view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Builds the target activity from its component class name. A null Intent, as from a tap that
     * started nothing, fails here with a NullPointerException. A class that is not an Activity
     * makes asSubclass throw.
     */
    private static Activity started(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Waits until the screen's list holds the given number of rows, laid out tall enough to show them all. */
    private static RecyclerView rows(Activity screen, int count) throws Exception {
        RecyclerView list = recycler(screen);
        // The condition re-measures and re-lays out on each check, because newly loaded rows only
        // get views after a layout.
        StubBackend.await(() -> {
            // The 20000-pixel height gives every row a view. For example, 16 rows need 17 views,
            // which a 2000-pixel layout might not hold.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 20000);
            // Above 15 rows one extra item is required: 16 needs 17 items, while 2 needs exactly
            // 2. A bound title view must also exist.
            return list.getAdapter().getItemCount() >= count + (count > 15 ? 1 : 0)
                    && list.findViewById(R.id.tv_ag_technology_title) != null;
        });
        return list;
    }

    private static RecyclerView recycler(Activity screen) {
        // The RecyclerView lives inside the RefreshRecyclerView wrapper, and it gets an initial
        // 480 by 2000 layout.
        RecyclerView list = ((RefreshRecyclerView) screen.findViewById(R.id.recycler_view)).getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }
}
