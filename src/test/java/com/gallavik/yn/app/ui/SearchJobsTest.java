/*
 * Drives the search flow through Robolectric against the stub backend. searchScreen opens the
 * search screen with a type preselected, and search types a word, taps search and builds the
 * result screen from the intent that the tap started. The tests check which searches are refused,
 * the titles and row counts each section returns, paging past the first page, the empty result,
 * the detail screen each kind of row opens, and that loading stops when offline. The steps share
 * the backend's server rows, the latest toast and dialog, and the network switch in Steps.
 */
package com.gallavik.yn.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.ui.activity.CateDetailActivity;
import com.gallavik.yn.app.ui.activity.CommonSearchActivity;
import com.gallavik.yn.app.ui.activity.CommonSearchResultActivity;
import com.gallavik.yn.app.ui.activity.HighProductDetailActivity;
import com.gallavik.yn.app.ui.activity.LeisureDetailActivity;
import com.gallavik.yn.app.ui.activity.NewsitemDetaiActivity;
import com.gallavik.yn.app.ui.activity.ObjectDetailActivity;
import com.gallavik.yn.app.ui.activity.PlantDiseaseDetailActivity;
import com.gallavik.yn.app.ui.activity.PublishDetailActivity;
import com.gallavik.yn.app.ui.activity.RuralEmplymentDetailActivity;
import com.gallavik.yn.app.ui.activity.VillageOfficerPublishGoodDetailActivity;
import com.google.gson.JsonObject;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.RecyclerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Search across the app's sections, as a user goes through it against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    /**
     * JUnit makes a new test object for each test method, so each test gets its own rule instance;
     * its server() rows are what the searches read, and the paging step adds to them.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /** The search screen as a section opens it (its type preselected, or none). */
    private static Activity searchScreen(String type) {
        // A null type puts a null extra, so no section is chosen; the first test relies on this to
        // get the type refusal.
        return Robolectric.buildActivity(CommonSearchActivity.class, new Intent().putExtra("intent_title", type)).setup().get();
    }

    /** Types the word, taps search and opens the result screen that the search starts. */
    private static Activity search(Activity screen, String word) {
        ((EditText) screen.findViewById(R.id.et_common_search)).setText(word);
        Screens.tap(screen.findViewById(R.id.layout_search));
        // Robolectric records the started activity but doesn't launch it, so the result screen is
        // built by hand from the recorded intent.
        return Robolectric.buildActivity(CommonSearchResultActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    /** Job 1: each section's search lists its matching records and pages on; an empty word or type is refused. */
    @Test
    public void searchListsTheMatchesOfEachSection() throws Exception {
        Activity screen = searchScreen(null);
        // With no type chosen, the tap is refused with a toast before the word is checked.
        Screens.tap(screen.findViewById(R.id.layout_search));
        assertEquals("请选择搜索类型", ShadowToast.getTextOfLatestToast());
        // Grid position 13 selects the section whose results fill tv_plant_disease_title, as the
        // search for 霜霉 below shows.
        shadowOf((GridView) screen.findViewById(R.id.gridview_choose_type)).performItemClick(13);
        Screens.tap(screen.findViewById(R.id.layout_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Neither refused tap may have started the result screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        Activity result = search(screen, "霜霉");
        ProductJobsTest.rows(result, R.id.recycler_view, 2);
        assertEquals(Arrays.asList("白菜霜霉病", "黄瓜霜霉病"), Screens.texts(result.getWindow().getDecorView(), R.id.tv_plant_disease_title));

        // Each entry holds the section type, the search word, the id of the title view and the
        // expected titles, comma-joined in screen order.
        Object[][] sections = {
                {"高原农产品", "茶", R.id.tv_product_name, "普洱生茶,滇红功夫茶,普洱熟茶,古树红茶"},
                {"乡村农资", "肥", R.id.tv_product_name, "复合肥,有机肥"},
                {"农家乐", "农家", R.id.tv_company_title, "西山团结乡农家乐,哀牢山绿里飘香农家乐,红河哈尼梯田农家乐"},
                {"农村就业", "农林", R.id.tv_job_name, "果园采摘工,茶园管理员,花卉种植工"},
                {"找对象", "李", R.id.tv_name, "李芳"},
                {"村官推送", "核桃", R.id.tv_title, "喜洲核桃"},
                {"求购", "核桃", R.id.tv_market_title, "求购核桃干果"},
                {"政策法规", "办法", R.id.tv_price_briefing_title, "云南省农村土地承包经营权确权登记办法,贵州省种植业保险办法"},
                {"农业资讯", "咖啡", R.id.tv_price_briefing_title, "云南咖啡出口量增长 位居全国前列,保山小粒咖啡品质提升行动"},
                {"车源", "冷藏", R.id.tv_car_type, "冷藏车"},
                {"货源", "土豆", R.id.tv_car_type, "土豆10吨待运"},
        };
        for (Object[] section : sections) {
            // Titles are split on commas, so an expected title can't contain one; "复合肥,有机肥"
            // expects two rows.
            String[] titles = ((String) section[3]).split(",");
            result = search(searchScreen((String) section[0]), (String) section[1]);
            ProductJobsTest.rows(result, R.id.recycler_view, titles.length);
            // The section name is the assertion message, so a failure names its section.
            assertEquals(section[0].toString(), Arrays.asList(titles), Screens.texts(result.getWindow().getDecorView(), (int) section[2]));
        }

        // deepCopy keeps the original row intact when Id is rewritten; the 16 distinct copies plus
        // that one matching row give the 17 rows expected below, more than one page.
        for (int i = 0; i < 16; i++) {
            JsonObject copy = backend.server().rows("YN_Ynzc").get(2).deepCopy();
            copy.addProperty("Id", "copy-" + i);
            backend.server().rows("YN_Ynzc").add(copy);
        }
        RecyclerView pages = ProductJobsTest.rows(search(searchScreen("政策法规"), "补贴"), R.id.recycler_view, 17);
        // The adapter shows its no-more footer only after the last page has loaded.
        StubBackend.await(() -> ((RecyclerAdapter) pages.getAdapter()).isShowNoMore);

        // No row matches this word, so the screen shows its 暂无数据 toast and the list holds no rows
        // of view type 0.
        result = search(searchScreen("病虫害"), "稻瘟病菌");
        StubBackend.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Screens.rows(result.getWindow().getDecorView()));
    }

    /** Job 2: a tap on a result opens that record's own detail screen, per kind of result row. */
    @Test
    public void tapOnAResultOpensItsDetail() throws Exception {
        // Each entry holds the section type, the search word, the detail screen expected and a
        // text that screen must show.
        Object[][] rows = {
                {"高原农产品", "生茶", HighProductDetailActivity.class, "普洱生茶"},
                {"乡村美食", "米线", CateDetailActivity.class, "昆明过桥米线老店"},
                {"农庄", "温泉", LeisureDetailActivity.class, "安宁温泉农庄"},
                {"农村就业", "物流", RuralEmplymentDetailActivity.class, "物流送货员"},
                {"找对象", "王丽", ObjectDetailActivity.class, "王丽"},
                {"村官推送", "核桃", VillageOfficerPublishGoodDetailActivity.class, "喜洲核桃"},
                {"病虫害", "稻瘟", PlantDiseaseDetailActivity.class, "稻瘟病"},
                {"供应", "大蒜", PublishDetailActivity.class, "大理独头紫皮大蒜"},
                {"农业资讯", "出口", NewsitemDetaiActivity.class, "云南咖啡出口量增长 位居全国前列"},
        };
        for (Object[] row : rows) {
            Activity result = search(searchScreen((String) row[0]), (String) row[1]);
            // Waits for the first data row to load before tapping it; result is a new variable on
            // each pass, so the lambda can capture it.
            StubBackend.await(() -> Screens.rows(result.getWindow().getDecorView()) > 0);
            Intent detail = Steps.tapRow(Screens.list(result.getWindow().getDecorView()), 0);
            // The check compares the intent's target class name, so the right screen is confirmed
            // before it is built.
            assertEquals(((Class<?>) row[2]).getName(), detail.getComponent().getClassName());
            Activity shown = Robolectric.buildActivity(((Class<?>) row[2]).asSubclass(Activity.class), detail).setup().get();
            // The text only has to appear inside a shown text, so a title within a longer line
            // also counts.
            assertTrue(row[3].toString(), shows(shown.getWindow().getDecorView(), row[3].toString()));
        }
    }

    /** Job 3: off the network a search closes its loading dialog, and a pull to refresh its spinner. */
    @Test
    public void offlineSearchStopsLoading() throws Exception {
        Activity screen = searchScreen("农业资讯");
        Steps.network(false);
        CommonSearchResultActivity result = (CommonSearchResultActivity) search(screen, "咖啡");
        // After the failed call, the latest dialog, which is the search's loading dialog, must be
        // closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RefreshRecyclerView list = (RefreshRecyclerView) result.findViewById(R.id.recycler_view);
        // The spinner is set by hand and refresh is called directly, so only refresh's offline
        // path can turn it off.
        list.getSwipeRefreshLayout().setRefreshing(true);
        result.refresh();
        assertFalse(list.getSwipeRefreshLayout().isRefreshing());
        // The network is switched back on for the tests that follow.
        Steps.network(true);
    }

    /** Whether a shown text under view holds this text. */
    private static boolean shows(View view, String text) {
        // Only shown views count, and EditText is a TextView too, so its contents also match.
        if (view instanceof TextView && view.isShown()
                && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
