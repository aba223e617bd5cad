/*
 * Robolectric JUnit tests that drive the app's start-up, home tab, "me" tab, update flow and share
 * panel through real activities, with the StubBackend rule serving the data. Each test starts
 * signed out, launches a screen, taps its views, and then checks which activity intent the screen
 * started, which dialog or toast appeared, or what text a view shows. Work queued on the main
 * looper only runs here when a test calls idle(), idleFor or StubBackend.await, so taps are often
 * followed by one of these. The private helpers switch to the "me" tab, follow a started intent
 * into the next activity, and search a view tree depth-first for a shown id or an exact text.
 */
package com.gallavik.yn.app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.app.MyApplication;
import com.gallavik.yn.app.model.bean.HotNewsInfor;
import com.gallavik.yn.app.ui.activity.AboutUsActivity;
import com.gallavik.yn.app.ui.activity.AgcapitalActivity;
import com.gallavik.yn.app.ui.activity.AgnewsActivity;
import com.gallavik.yn.app.ui.activity.AgriculturalTechnology;
import com.gallavik.yn.app.ui.activity.ApplyMessageActivity;
import com.gallavik.yn.app.ui.activity.AreaChooseActivity;
import com.gallavik.yn.app.ui.activity.CommonSearchActivity;
import com.gallavik.yn.app.ui.activity.DiseaseActivity;
import com.gallavik.yn.app.ui.activity.EwmActivity;
import com.gallavik.yn.app.ui.activity.FarmerServiceActivity;
import com.gallavik.yn.app.ui.activity.FeedBackActivity;
import com.gallavik.yn.app.ui.activity.FindCarActivity;
import com.gallavik.yn.app.ui.activity.HighProductActivity3;
import com.gallavik.yn.app.ui.activity.LeisureAgricultureActivity;
import com.gallavik.yn.app.ui.activity.LoginActivity;
import com.gallavik.yn.app.ui.activity.LookForObjectActivity;
import com.gallavik.yn.app.ui.activity.MainActivity;
import com.gallavik.yn.app.ui.activity.MarketActivity;
import com.gallavik.yn.app.ui.activity.MyAskActivity;
import com.gallavik.yn.app.ui.activity.MyCarGoActivity;
import com.gallavik.yn.app.ui.activity.MyLookForObjectActivity;
import com.gallavik.yn.app.ui.activity.MySupplyActivity;
import com.gallavik.yn.app.ui.activity.MyVillageOfficerPublishActivity;
import com.gallavik.yn.app.ui.activity.NewsListActivity;
import com.gallavik.yn.app.ui.activity.NewsitemDetaiActivity;
import com.gallavik.yn.app.ui.activity.PersonDataActivity;
import com.gallavik.yn.app.ui.activity.PriceActivity;
import com.gallavik.yn.app.ui.activity.RuralEmploymentActivity;
import com.gallavik.yn.app.ui.activity.SetActivity;
import com.gallavik.yn.app.ui.activity.SplahActivity;
import com.gallavik.yn.app.ui.activity.VillageOfficerPublishActivity;
import com.gallavik.yn.app.ui.activity.VillageOfficerPublishGoodDetailActivity;
import com.gallavik.yn.app.ui.activity.WeatherDetailActivity;
import com.gallavik.yn.app.ui.activity.WebViewUrlActivity;
import com.gallavik.yn.app.ui.activity.WelcomeActivity;
import com.gallavik.yn.app.ui.fragment.AgdoctorFragment;
import com.gallavik.yn.app.ui.fragment.HomeFragment2;
import com.gallavik.yn.app.ui.fragment.MarketFragment;
import com.gallavik.yn.app.ui.fragment.MeFragment;
import com.gallavik.yn.app.ui.fragment.PriceMoitorFragment;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.widget.DownLoadDialog;
import com.gallavik.yn.app.widget.LoadingDialog;
import com.paradoxie.autoscrolltextview.VerticalTextview;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start (guide, splash, main screen), the home and "me" tabs, updates and sharing. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * As a JUnit rule the stub backend is set up around every test, and backend.server() exposes
     * the rows and files it serves so that a test can edit them, as the single-ad and update tests
     * do.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Every test begins signed out, so the "me" tab shows its login prompt until a test logs in.
     */
    @Before
    public void firstStart() {
        Screens.signOut();
    }

    /** Job 1: three guide pages with dots; "enter" on the last opens the splash, then the main screen, whose tabs show the tab mode of their fragments; the next launch skips the guide. */
    @Test
    public void guideThenSplashThenMainScreen() throws Exception {
        // setupActivity takes the guide through create, start and resume, so its pager and dots
        // are ready before the first check.
        WelcomeActivity guide = Robolectric.setupActivity(WelcomeActivity.class);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_welcome);
        assertEquals(3, pages.getAdapter().getCount());
        // shown() returns a view only if it has this id and isShown() is true, so the enter button
        // must be hidden or absent on the first page.
        assertFalse(shown(guide.getWindow().getDecorView(), R.id.btn_enter) != null);
        // Index 2 is the last of the three pages; idling afterwards lets the page-change callback
        // run before the dot is checked.
        pages.setCurrentItem(2);
        idle();
        // getCreatedFromResId reports which drawable resource the third dot's background came
        // from, so this proves that the dot was switched to the selected state.
        assertEquals(R.drawable.dot_selected, shadowOf(guide.findViewById(R.id.view_dot3).getBackground()).getCreatedFromResId());
        // The button is looked up again because it is only shown on the last page.
        Screens.tap(shown(guide.getWindow().getDecorView(), R.id.btn_enter));
        assertTrue(guide.isFinishing());
        // next() checks that the guide's started intent names the splash, then builds and starts
        // the splash from that same intent.
        Activity splash = next(guide, SplahActivity.class);
        // Two seconds of looper time let the splash's delayed step run; the splash must then be
        // finishing and have started the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        MainActivity main = (MainActivity) next(splash, MainActivity.class);
        AHBottomNavigation tabs = (AHBottomNavigation) main.findViewById(R.id.bottom_navigation);
        // The bottom bar has five children, one per tab: home at 0, the three tabs in modes at 1
        // to 3, and "me" at 4.
        assertEquals(5, tabs.getChildCount());
        assertTrue(Screens.fragment(main, HomeFragment2.class, null, 0).isVisible());
        List<Class<? extends Fragment>> modes = Arrays.asList(MarketFragment.class, PriceMoitorFragment.class, AgdoctorFragment.class);
        // Child i + 1 pairs each of the three middle tabs with its fragment class in modes.
        for (int i = 0; i < modes.size(); i++) {
            tabs.getChildAt(i + 1).performClick();
            idle();
            View tab = Screens.fragment(main, modes.get(i), null, 0).getView();
            assertTrue(tab.isShown());
            // In tab mode each of these fragments hides its left layout and shows its fake status
            // bar view.
            assertEquals(View.GONE, tab.findViewById(R.id.left_layout).getVisibility());
            assertEquals(View.VISIBLE, tab.findViewById(R.id.fake_status_bar).getVisibility());
        }

        // When the guide is launched a second time in the same test, it finishes at once and hands
        // straight over to the splash.
        WelcomeActivity again = Robolectric.setupActivity(WelcomeActivity.class);
        assertTrue(again.isFinishing());
        next(again, SplahActivity.class);
    }

    /** Job 1 after a rotation: the main screen shows the home tab alone, not the restored tabs under new ones. */
    @Test
    public void recreatedMainScreenShowsOneTab() throws Exception {
        // A controller is kept so that recreate() can replay a configuration change on the same
        // activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The "me" tab is opened first, so the state saved before recreation holds more than the
        // home tab.
        meTab(controller.get());
        controller.recreate();
        idle();
        List<Fragment> shown = new ArrayList<>();
        // Only visible fragments are counted, because hidden fragments restored by the fragment
        // manager may still be in its list.
        for (Fragment tab : controller.get().getSupportFragmentManager().getFragments()) {
            if (tab.isVisible()) shown.add(tab);
        }
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof HomeFragment2);
    }

    /** Job 2: the located area and its weather, the ticker, the ads, the tiles, buy/sell and search; a chosen area reloads the weather. */
    @Test
    public void homeDashboardOpensItsScreens() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View home = Screens.fragment(main, HomeFragment2.class, null, 0).getView();
        VerticalTextview ticker = (VerticalTextview) home.findViewById(R.id.vttv_notice);
        // await polls until the ticker shows text and adPages finds the banner's three pages;
        // adPages returns an empty list until the adapter reports three.
        StubBackend.await(() -> ((TextView) ticker.getCurrentView()).getText().length() > 0 && adPages(home).size() == 3);
        // The district comes from the stub's located area, and the weather icon below from its
        // weather for that area.
        assertEquals("盘龙区", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
        assertEquals(R.mipmap.biz_plugin_weather_qing, icon(home));

        // Ticker items of two kinds go to different screens: a hot-news item sends its
        // HotNewsInfor as a serializable extra to the news detail screen, while a village push
        // item sends only its id string to the goods detail screen.
        tickerTo(ticker, "昆明春季蔬菜价格平稳回落");
        ticker.performClick();
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsitemDetaiActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("热点新闻", news.getStringExtra("intent_title"));
        assertEquals("hn-1", ((HotNewsInfor) news.getSerializableExtra("intent_data")).getHotnewsid());
        tickerTo(ticker, "大理周城村新米上市，欢迎订购");
        ticker.performClick();
        Intent push = shadowOf(main).getNextStartedActivity();
        assertEquals(VillageOfficerPublishGoodDetailActivity.class.getName(), push.getComponent().getClassName());
        assertEquals("hn-2", push.getStringExtra("intent_data"));
        assertEquals("村官推送", push.getStringExtra("intent_child_type"));

        List<Intent> opened = new ArrayList<>();
        // getNextStartedActivity returns null when a tap starts nothing, so opened only collects
        // the ads whose tap did start a screen.
        for (View ad : adPages(home)) {
            ad.findViewById(R.id.img_header).performClick();
            Intent web = shadowOf(main).getNextStartedActivity();
            if (web != null) opened.add(web);
        }
        // Exactly one ad image opens a web view, and its intent_url must be the link of that ad.
        assertEquals(1, opened.size());
        assertEquals(WebViewUrlActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals("http://portal.example/images/ad2.png", opened.get(0).getStringExtra("intent_url"));

        // Each row pairs a view id with the activity its tap must start. The order matters because
        // titles is checked by index: 9 is the policy list, 12 and 13 both open MarketActivity and
        // differ only in their title, and 16 is the weather screen, which gets the district name
        // as its title.
        Object[][] tiles = {{R.id.layout_highland_product, HighProductActivity3.class},
                {R.id.layout_ag_capital_enter_product, AgcapitalActivity.class},
                {R.id.layout_leisure_agriculture, LeisureAgricultureActivity.class},
                {R.id.layout_agriculture_technology, AgriculturalTechnology.class},
                {R.id.layout_rural_employment, RuralEmploymentActivity.class},
                {R.id.layout_farmer_service, FarmerServiceActivity.class}, {R.id.layout_find_car_loan, FindCarActivity.class},
                {R.id.layout_ag_doctor, DiseaseActivity.class}, {R.id.layout_ag_price, PriceActivity.class},
                {R.id.layout_policy_law, NewsListActivity.class}, {R.id.layout_find_partener, LookForObjectActivity.class},
                {R.id.layout_village_official_push, VillageOfficerPublishActivity.class},
                {R.id.layout_iwant_buy, MarketActivity.class}, {R.id.layout_iwant_sells, MarketActivity.class},
                {R.id.et_search, CommonSearchActivity.class}, {R.id.tv_more, AgnewsActivity.class},
                {R.id.layout_weather, WeatherDetailActivity.class}};
        List<String> titles = new ArrayList<>();
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            Intent opens = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), opens.getComponent().getClassName());
            titles.add(opens.getStringExtra("intent_title"));
        }
        assertEquals("政策法规", titles.get(9));
        assertEquals("求购", titles.get(12));
        assertEquals("供应", titles.get(13));
        assertEquals("盘龙区", titles.get(16));

        // The location row asks for an area through its started intent; the chooser is built from
        // that same intent so that its result can be delivered as the answer to it.
        home.findViewById(R.id.layout_location).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        AreaChooseActivity choose = Robolectric.buildActivity(AreaChooseActivity.class, request).setup().get();
        AdapterView<?> hot = (AdapterView<?>) choose.findViewById(R.id.gridview_hot_place);
        // This scans the hot-place grid for the first entry whose text contains the city name,
        // giving its position for the tap.
        int qujing = 0;
        while (!hot.getItemAtPosition(qujing).toString().contains("曲靖")) qujing++;
        hot.performItemClick(null, qujing, qujing);
        // The chooser's result intent goes back to the main screen as the result of the original
        // request, and the home tab then shows the chosen city.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("曲靖市", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
        // The chosen area's code is stored in preferences under now_area_code.
        assertEquals("5303", ZPreferenceUtils.getPrefString("now_area_code", ""));
        // The weather is reloaded for the new area, which changes the icon.
        StubBackend.await(() -> icon(home) == R.mipmap.biz_plugin_weather_duoyun);
    }

    /** Job 2 offline: the home tab closes its loading dialog. */
    @Test
    public void offlineHomeClosesItsLoadingDialog() throws Exception {
        // Steps.network(false) clears the active network info, so the app sees no connection when
        // the main screen starts.
        Steps.network(false);
        Robolectric.setupActivity(MainActivity.class);
        idle();
        List<Dialog> loading = new ArrayList<>();
        // Only LoadingDialog instances are kept from all the dialogs shown so far.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof LoadingDialog) loading.add(dialog);
        assertFalse(loading.isEmpty());
        // Even without a network, the first loading dialog must end up closed.
        StubBackend.await(() -> !loading.get(0).isShowing());
    }

    /** Job 2 with a single ad: the banner shows it alone, and its tap opens its link. */
    @Test
    public void singleAdFillsTheBanner() throws Exception {
        // All ad rows except ad-2 are removed before the main screen loads, so the banner receives
        // a single ad.
        backend.server().rows("YN_Ad").removeIf(ad -> !"ad-2".equals(ad.get("Id").getAsString()));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View home = Screens.fragment(main, HomeFragment2.class, null, 0).getView();
        ViewPager pager = Screens.find(home.findViewById(R.id.convenientbanner_adverment), ViewPager.class);
        // With one ad the adapter count is 1, which adPages would reject because it waits for a
        // count of 3.
        StubBackend.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        // The pager is laid out first so that it has a child page whose image can be tapped.
        ProductJobsTest.layout(pager);
        pager.getChildAt(0).findViewById(R.id.img_header).performClick();
        assertEquals("http://portal.example/images/ad2.png", shadowOf(main).getNextStartedActivity().getStringExtra("intent_url"));
    }

    /** Job 3: signed out the name offers login and account rows ask for it; signed in it shows the user and each row opens its screen. */
    @Test
    public void meTabOffersLoginThenOpensTheAccountScreens() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View me = meTab(main);
        // Signed out, the name view shows the login prompt and the phone view is gone.
        assertEquals("登录/注册", ((TextView) me.findViewById(R.id.tv_username)).getText().toString());
        assertEquals(View.GONE, me.findViewById(R.id.tv_tel).getVisibility());
        me.findViewById(R.id.tv_username).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // An account row tapped while signed out opens a dialog; its positive button leads to the
        // login screen.
        me.findViewById(R.id.layout_me_my_ask).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AccountJobsTest.login("13800000001", "123456");
        // Pausing and resuming after the login lets the screen pick up the signed-in user on
        // resume.
        controller.pause().resume();
        assertEquals("张农", ((TextView) me.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("13800000001", ((TextView) me.findViewById(R.id.tv_tel)).getText().toString());
        // The location row joins city and district with a tab character.
        assertEquals("昆明市\t盘龙区", ((TextView) me.findViewById(R.id.tv_location)).getText().toString());
        // Signed in, each of these rows and the QR image opens its screen directly, without the
        // dialog.
        Object[][] rows = {{R.id.layout_me_apply_messager, ApplyMessageActivity.class},
                {R.id.layout_me_personal_data, PersonDataActivity.class}, {R.id.layout_me_my_ask, MyAskActivity.class},
                {R.id.layout_me_my_sell, MySupplyActivity.class}, {R.id.layout_me_my_village, MyVillageOfficerPublishActivity.class},
                {R.id.layout_me_my_object, MyLookForObjectActivity.class}, {R.id.layout_me_my_publisi_car, MyCarGoActivity.class},
                {R.id.layout_me_about, AboutUsActivity.class}, {R.id.layout_me_set, SetActivity.class},
                {R.id.layout_me_feed_back, FeedBackActivity.class}, {R.id.img_me_ewm, EwmActivity.class}};
        for (Object[] row : rows) {
            me.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // A tap on the phone number opens the dialer with a tel: URI; it does not place the call.
        me.findViewById(R.id.tv_tel).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    /** Job 4: the main screen's silent check and the "me" row show a newer version's notes, "update" downloads it and asks Android to install it, a failed download says so; Settings finds no newer one. */
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Launching the main screen starts a silent version check; its dialog shows the release
        // notes served by the stub.
        StubBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        View notes = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content);
        assertEquals("1. 新增村官推送\n2. 修复已知问题", ((TextView) notes).getText().toString());
        // The ignore action closes the silent check's dialog before the manual check is tried.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ignose).performClick();

        // The download is written to this name in the public Downloads directory, and the archive
        // info below is registered for that same path.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "yn12316.apk");
        PackageManager pm = main.getPackageManager();
        // The installed package and the archive at the download path are given the same package
        // name and signature, so any comparison between the two matches.
        shadowOf(pm).getInternalMutablePackageInfo(main.getPackageName()).signatures = new Signature[]{new Signature("0a")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = main.getPackageName();
        archive.signatures = new Signature[]{new Signature("0a")};
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        View me = meTab(main);
        // The silent check's dialog is remembered so that the wait below only ends on a new
        // dialog.
        Dialog silent = ShadowDialog.getLatestDialog();
        me.findViewById(R.id.layout_version_update).performClick();
        StubBackend.await(() -> ShadowDialog.getLatestDialog() != silent && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).performClick();
        // The update action replaces the notes dialog with the download dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownLoadDialog);
        StubBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // When the download dialog closes, the install intent must be a VIEW of an APK file
        // holding exactly the bytes that the stub serves.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(backend.server().file("apk/app.apk"), Files.readAllBytes(new File(install.getData().getPath()).toPath()));

        // the connection fails during a download: the dialog closes and says so
        me.findViewById(R.id.layout_version_update).performClick();
        StubBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The HTTP proxy port is set to 1 so that new connections fail, and the pooled connections
        // are evicted so that the download cannot reuse an open one.
        System.setProperty("http.proxyPort", "1");
        MyApplication.getInstance().getHttpClient().connectionPool().evictAll();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).performClick();
        StubBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A failed download closes its dialog and shows the network error toast.
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        backend.server().install();

        // A served version code of 1 makes the settings check report that the app is already on
        // the latest version.
        backend.server().putFile("apk/app_version.txt", "{\"versioncode\": \"1\", \"updatecontent\": \"\"}".getBytes("UTF-8"));
        SetActivity settings = Robolectric.setupActivity(SetActivity.class);
        settings.findViewById(R.id.layout_version_update).performClick();
        StubBackend.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Job 5: the share panel hands the title, text and link to Android's chooser, and the result comes back through the main screen; WeChat's callback screen is registered where WeChat looks. */
    @Test
    public void shareHandsTheLinkToTheChooser() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The share icon opens a popup window; its "more" entry is found by its text, since it is
        // looked up without an id.
        meTab(main).findViewById(R.id.img_me_share).performClick();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        text(panel.getContentView(), "更多").performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser intent wraps the actual send intent in EXTRA_INTENT, which carries the
        // subject and the text with the link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("云南农业", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("农业资讯、价格行情、供求信息，尽在云南农业 http://short.example/app", send.getStringExtra(Intent.EXTRA_TEXT));
        // A RESULT_OK for the chooser request comes back through the main screen, which then shows
        // the success toast.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        String wechat = main.getPackageName() + ".wxapi.WXEntryActivity";
        // getActivityInfo throws NameNotFoundException if no activity is declared under the
        // package's wxapi path, so this call fails the test in that case.
        assertNotNull(main.getPackageManager().getActivityInfo(new ComponentName(main.getPackageName(), wechat), 0));
    }

    /**
     * Child 4 is the last of the five bottom tabs; idling lets the fragment switch finish before
     * its view is returned.
     */
    private static View meTab(MainActivity main) {
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getChildAt(4).performClick();
        idle();
        return Screens.fragment(main, MeFragment.class, null, 0).getView();
    }

    /**
     * The weather icon is identified by the drawable resource it was created from.
     */
    private static int icon(View home) {
        return shadowOf(((ImageView) home.findViewById(R.id.img_weather)).getDrawable()).getCreatedFromResId();
    }

    /** The banner's pages, each an ad. */
    private static List<View> adPages(View home) {
        ViewPager pager = Screens.find(home.findViewById(R.id.convenientbanner_adverment), ViewPager.class);
        List<View> pages = new ArrayList<>();
        if (pager.getAdapter() != null && pager.getAdapter().getCount() == 3) {
            pager.setCurrentItem(1);
            for (int i = 0; i < pager.getChildCount(); i++) pages.add(pager.getChildAt(i));
        }
        return pages;
    }

    /** Lets the ticker turn until it shows this title. */
    private static void tickerTo(VerticalTextview ticker, String title) {
        for (int i = 0; i < 4 && !title.equals(((TextView) ticker.getCurrentView()).getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        }
        assertEquals(title, ((TextView) ticker.getCurrentView()).getText().toString());
    }

    /**
     * The started intent must name the expected class; the next activity is built from that same
     * intent, so any extras it carries reach it.
     */
    private static Activity next(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first search in child order; a view with the id that is not shown is skipped and the
     * search goes on through its children.
     */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Like shown(), but matches a TextView by its exact text, whether or not it is shown.
     */
    private static View text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Runs the main-looper tasks that are due now, without moving the clock forward; delayed tasks
     * need idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
