/*
 * Checks the news screens against the StubBackend rule. The cases are the two-tab area news with
 * paging, area change and recreation; the policy list and its search entry; article pages for hot
 * news and technology items; and the picture viewer, which saves to storage. Area changes use
 * chooseArea, which hands a fixed city back as the chooser's result. Offline tests switch the
 * network off through Steps, then check that no loading dialog or refresh spinner is left running.
 * Picture saving is checked through the file written under external storage, which saved reads
 * back.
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
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.model.bean.AgTechnologInfor;
import com.gallavik.yn.app.model.bean.Area;
import com.gallavik.yn.app.model.bean.HotNewsInfor;
import com.gallavik.yn.app.ui.activity.AgnewsActivity;
import com.gallavik.yn.app.ui.activity.CommonSearchActivity;
import com.gallavik.yn.app.ui.activity.NewsListActivity;
import com.gallavik.yn.app.ui.activity.NewsitemDetaiActivity;
import com.gallavik.yn.app.ui.activity.PictureDetailActivity;
import com.gallavik.yn.app.ui.fragment.NewsItemFragment;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import cn.allenex.view.RefreshRecyclerView;

/** News, articles and pictures, through the stub backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsJobsTest {
    /**
     * Each test gets a fresh stub backend; its server's files are read, and one test adds a file.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /** Job 1: the area's news in two tabs, paged to a "no more" end; a new area reloads both; a tap opens the article. */
    @Test
    public void agricultureNewsTabsPageReloadAndOpen() throws Exception {
        // setupActivity creates and resumes the news screen, so both tabs start loading.
        Activity news = Robolectric.setupActivity(AgnewsActivity.class);
        // The tabs' adapter gives the fragments whose views hold the two lists.
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) news.findViewById(R.id.vp_price_monitor)).getAdapter();
        assertEquals("行业新闻", tabs.getPageTitle(1));
        // Tab 0 is awaited at 17 rows.
        RecyclerView list = PriceJobsTest.rows(tabs.getItem(0).getView(), R.id.recycler_view, 17);
        // Positions 0 to 16 are the 17 rows. The test waits until the adapter reports view type
        // 333 at position 17, and only then lays the list out.
        StubBackend.await(() -> list.getAdapter().getItemViewType(17) == 333);
        ProductJobsTest.layout(list);
        assertEquals("普洱茶春茶开采 茶农增收有盼头", text(list, 0, R.id.tv_price_briefing_title));
        assertEquals("临沧坚果产业链延伸", text(list, 16, R.id.tv_price_briefing_title));
        RecyclerView top = PriceJobsTest.rows(tabs.getItem(1).getView(), R.id.recycler_view, 3);
        // Titles in the industry tab are prefixed with their city in brackets.
        assertEquals("[曲靖] 陆良县蔬菜种植面积稳中有增", text(top, 0, R.id.tv_price_briefing_title));

        chooseArea(news);
        assertEquals("曲靖市", text(news, R.id.tv_location));
        // Right after the area is chosen, the industry tab is already empty, before its new rows
        // arrive.
        assertEquals(0, top.getAdapter().getItemCount());
        // Both tabs then refill for the new area, with 15 and 3 rows.
        PriceJobsTest.rows(tabs.getItem(0).getView(), R.id.recycler_view, 15);
        PriceJobsTest.rows(tabs.getItem(1).getView(), R.id.recycler_view, 3);

        // A tap on row 0 starts the article screen, built here from that intent.
        Intent open = tapRow(list, 0);
        Activity article = Robolectric.buildActivity(NewsitemDetaiActivity.class, open).setup().get();
        assertEquals("普洱茶春茶开采 茶农增收有盼头", text(article, R.id.tv_brief_title));
        assertEquals("来源：\t云南省农业农村厅", text(article, R.id.tv_brief_source));
        // The shown date must equal today's date in ISO form.
        assertEquals("发布时间：\t" + LocalDate.now(), text(article, R.id.tv_brief_date));
        // The body reaches the WebView through loadDataWithBaseURL and is read back from its
        // shadow.
        String body = shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        // Image tags in the body come out with a full image address, full width and automatic
        // height.
        assertTrue(body, body.contains("<img src=\"http://api.example/images/news/ynkx_tea.png\" width=\"100%\" height=\"auto\">"));
    }

    /** Job 1 on a screen made anew (as after a rotation): a chosen area reloads the lists that it shows. */
    @Test
    public void recreatedNewsScreenReloadsItsShownLists() throws Exception {
        // recreate builds a new activity instance, as a rotation would.
        ActivityController<AgnewsActivity> controller = Robolectric.buildActivity(AgnewsActivity.class).setup();
        controller.recreate();
        AgnewsActivity news = controller.get();
        // The industry tab of the new instance, found by its news_type argument 1.
        View top = Screens.fragment(news, NewsItemFragment.class, "news_type", 1).getView();
        RecyclerView list = PriceJobsTest.rows(top, R.id.recycler_view, 3);
        chooseArea(news);
        // Choosing an area empties the shown list at once, and it then refills to 3 rows.
        assertEquals(0, list.getAdapter().getItemCount());
        PriceJobsTest.rows(top, R.id.recycler_view, 3);
    }

    /** Jobs 1 and 3 offline: the tabs and a hot news article close their loading dialog, a chosen area stops the spinners. */
    @Test
    public void offlineNewsClosesItsLoadingDialogs() throws Exception {
        Steps.network(false);
        Activity news = Robolectric.setupActivity(AgnewsActivity.class);
        // Idling the main looper lets the failed loads finish before the dialog check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Steps.dialogOpen());
        chooseArea(news);
        // Both news types, 0 and 1, must have stopped their spinners.
        for (int type = 0; type < 2; type++) {
            View tab = Screens.fragment(news, NewsItemFragment.class, "news_type", type).getView();
            assertFalse(((RefreshRecyclerView) tab.findViewById(R.id.recycler_view)).getSwipeRefreshLayout().isRefreshing());
        }

        // A hot news item carrying only its id, so the screen has to fetch the rest, which fails
        // offline.
        HotNewsInfor hot = new Gson().fromJson("{\"Hotnewsid\":\"hn-1\"}", HotNewsInfor.class);
        Robolectric.buildActivity(NewsitemDetaiActivity.class,
                new Intent().putExtra("intent_title", "热点新闻").putExtra("intent_data", hot)).setup();
        // The article's loading dialog ends closed even though the fetch failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void chooseArea(Activity news) {
        news.findViewById(R.id.layout_location).performClick();
        // The location tap starts the chooser for a result, and the request intent pairs the
        // answer.
        Intent choose = shadowOf(news).getNextStartedActivityForResult().intent;
        Area area = new Area();
        area.setName("曲靖市");
        // Code 5303 is the area shown as 曲靖市.
        area.setAreacode("5303");
        shadowOf(news).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("area", area));
    }

    /** Job 2: the policy list; its search entry opens the search for that type, the list staying open. */
    @Test
    public void policyListAndItsSearch() throws Exception {
        Activity policy = Robolectric.buildActivity(NewsListActivity.class, new Intent().putExtra("intent_title", "政策法规"))
                .setup().get();
        // Rows are looked up from the decor view because the list sits in the activity itself.
        RecyclerView list = PriceJobsTest.rows(policy.getWindow().getDecorView(), R.id.recycler_view, 3);
        assertEquals("云南省农村土地承包经营权确权登记办法", text(list, 0, R.id.tv_price_briefing_title));
        policy.findViewById(R.id.et_search).performClick();
        Intent search = shadowOf(policy).getNextStartedActivity();
        assertEquals(CommonSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("政策法规", search.getStringExtra("intent_title"));
        // Opening search leaves the policy list running.
        assertFalse(policy.isFinishing());
    }

    /** Job 3: a hot news item of the home ticker is fetched by its id, then shown with its body's pictures fitted. */
    @Test
    public void hotNewsIsFetchedByIdAndShown() throws Exception {
        // The item carries only an id and a title; the body comes from the fetch by id.
        HotNewsInfor hot = new Gson().fromJson("{\"Hotnewsid\":\"hn-1\",\"Title\":\"昆明春季蔬菜价格平稳回落\"}", HotNewsInfor.class);
        Intent intent = new Intent().putExtra("intent_title", "热点新闻").putExtra("intent_data", hot);
        Activity article = Robolectric.buildActivity(NewsitemDetaiActivity.class, intent).setup().get();
        // The title text fills in once the fetch has finished.
        StubBackend.await(() -> !text(article, R.id.tv_brief_title).isEmpty());
        assertEquals("昆明春季蔬菜价格平稳回落", text(article, R.id.tv_brief_title));
        assertEquals("发布时间：\t" + LocalDate.now(), text(article, R.id.tv_brief_date));
        String body = shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("平稳回落") && body.contains("width=\"100%\" height=\"auto\""));

        // A technology item whose Intime holds both a date and a time.
        AgTechnologInfor technology = new Gson().fromJson("{\"Title\":\"果树修剪\",\"Intime\":\"2025-01-02 09:00:00\"}",
                AgTechnologInfor.class);
        Activity read = Robolectric.buildActivity(NewsitemDetaiActivity.class,
                new Intent().putExtra("intent_title", "农业技术").putExtra("intent_data", technology)).setup().get();
        // Only the date part of Intime is shown.
        assertEquals("发布时间：\t2025-01-02", text(read, R.id.tv_brief_date));
    }

    /** Job 4: pictures open on the tapped one and swipe with their label; the shown one is saved, an upload too. */
    @Test
    public void picturesOpenOnTheTappedOneAndSaveTheShownOne() throws Exception {
        // Copies the stub's hot_veg image to upload/7.png so the second picture can be downloaded
        // from that path.
        backend.server().putFile("upload/7.png", backend.server().file("images/news/hot_veg.png"));
        // intent_position 1 opens on the second picture; the entries are name|path pairs, each
        // ended by ";".
        Intent intent = new Intent().putExtra("intent_title", "市场").putExtra("intent_position", 1)
                .putExtra("intent_picture", "tea.png|images/news/ynkx_tea.png;veg.png|upload/7.png;");
        PictureDetailActivity pictures = Robolectric.buildActivity(PictureDetailActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) pictures.findViewById(R.id.vp_picture);
        assertEquals(1, pager.getCurrentItem());
        // The label reads the current page, counted from one, over the page count.
        assertEquals("2/2", text(pictures, R.id.tv_picture_num));
        assertEquals(0xFFFB8C00, ProductJobsTest.pixel((ImageView) ((FragmentPagerAdapter) pager.getAdapter())
                .getItem(1).getView().findViewById(R.id.img_detail)));
        // Saving the shown picture writes a file named from its path, so upload/7.png gives
        // 7..jpg. The red channel is compared within 3 because of JPEG loss.
        assertEquals(0xFB, Color.red(saved(pictures, "7..jpg")), 3);

        // Moving to page 0 updates the label, and the next save then works on that picture.
        pager.setCurrentItem(0);
        assertEquals("1/2", text(pictures, R.id.tv_picture_num));
        assertEquals(0xA0, Color.green(saved(pictures, "ynkx_tea..jpg")), 3);
        // The toast is the one from the last save.
        assertEquals("图片已保存到手机", ShadowToast.getTextOfLatestToast());
    }

    /** Job 4, a picture that can't be downloaded: saving it closes the loading dialog. */
    @Test
    public void failedPictureDownloadClosesTheLoadingDialog() throws Exception {
        // A single entry with no trailing ";", whose path the stub server has no file for.
        Intent intent = new Intent().putExtra("intent_title", "市场").putExtra("intent_picture", "gone.png|images/news/gone.png");
        PictureDetailActivity pictures = Robolectric.buildActivity(PictureDetailActivity.class, intent).setup().get();
        pictures.findViewById(R.id.btn_save_local).performClick();
        // The loading dialog is up right after save is tapped.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        StubBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // No file was written for the failed picture.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "yn12316/gone..jpg").exists());
    }

    /** Taps save and waits for the file; the colour in its middle (JPEG, so near the picture's). */
    static int saved(Activity pictures, String name) throws Exception {
        // Save works on whichever page is shown.
        pictures.findViewById(R.id.btn_save_local).performClick();
        File file = new File(Environment.getExternalStorageDirectory(), "yn12316/" + name);
        // Waits for the file to exist, not for the toast.
        StubBackend.await(file::exists);
        byte[] jpeg = Files.readAllBytes(file.toPath());
        // Decodes the saved JPEG and samples the single pixel at (5, 5).
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(5, 5);
    }
}
