/*
 * Drives the village officials' goods screens under Robolectric against the StubBackend rule. Each
 * test edits the rule's server rows before it builds a screen, and reads them back after a
 * publish. The tests build every activity themselves and pass each started intent and each result
 * on to the next screen by hand, because Robolectric starts no activity and delivers no result on
 * its own. Lists, toasts and finishing arrive asynchronously, so checks go through
 * StubBackend.await and the static Steps helpers rather than reading views at once. The helpers
 * here reach the browser's first-tab list through its pager, fill the publish form in a fixed
 * field order and drive the long-press menu of a user's own goods.
 */
package com.gallavik.yn.app.ui;

import static com.gallavik.yn.app.ui.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.app.MyApplication;
import com.gallavik.yn.app.ui.activity.AreaChooseActivity;
import com.gallavik.yn.app.ui.activity.CommonSearchActivity;
import com.gallavik.yn.app.ui.activity.MyVillageOfficerPublishActivity;
import com.gallavik.yn.app.ui.activity.PublishVillageOfficerGoodsActivity;
import com.gallavik.yn.app.ui.activity.VillageOfficerPublishActivity;
import com.gallavik.yn.app.ui.activity.VillageOfficerPublishGoodDetailActivity;
import com.gallavik.yn.app.ui.fragment.VillageOfficerListFragment;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.widget.LoadingDialog;
import com.google.gson.JsonObject;
import com.zyl.widget.banner.ConvenientBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.allenex.view.RefreshRecyclerView;

/** The village officials' goods: browse and detail, publish, my goods. */
@RunWith(RobolectricTestRunner.class)
public class VillageJobsTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own StubBackend; its
     * YN_VillageOfficial_AgrProducts rows are what the goods lists load, so rows added before a
     * screen is built show up in it.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /** Logged out, no area chosen, before and after: the preferences outlive a test. */
    @Before
    @After
    public void clearPreferences() {
        ZPreferenceUtils.clearPreference(RuntimeEnvironment.getApplication());
    }

    /** Long-presses the row with the title, then taps the entry of the dialog that opens. */
    private static void longPressThen(Activity screen, String title, int entry) {
        row(screen, R.id.tv_title, title).performLongClick();
        // The dialog found is the latest one shown, which the long-press just opened; as the tests
        // use them, tv_content1 opens the edit form, tv_content2 moves the goods to the top and
        // tv_content3 deletes them.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(entry).performClick();
    }

    /** The list of the browser's first tab ("按更新日期排序"). */
    private static View firstTab(VillageOfficerPublishActivity screen) {
        ViewPager pages = screen.findViewById(R.id.vp_market);
        // Looked up afresh on each call; the cast assumes the pager's adapter is a
        // FragmentPagerAdapter, and the view returned is the fragment's root, where the list and
        // the FabPlus button are found.
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView();
    }

    /** Fills the form's fields in order: title, variety, price and unit, yield and unit, area, place, contact, phone. */
    private static void fill(Activity form, String... values) {
        int[] ids = {R.id.et_title, R.id.et_name, R.id.et_finish_price, R.id.et_price_unit, R.id.et_product,
                R.id.et_product_unit, R.id.et_plant_area, R.id.et_goods_address, R.id.et_person, R.id.et_person_tel};
        // Only as many fields are typed as values are given, in the order of ids, so fill(form,
        // title) changes just the title, as the edit test does; more than ten values run past ids
        // and throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) type(form, ids[i], values[i]);
    }

    @Test
    public void goodsAreBrowsedByAreaPageByPageSearchedAndOpened() throws Exception {
        // Eight copies of row 1 are added, each with its own id, name and ModifyDate, making
        // twelve goods that awaitTitles must all find.
        List<JsonObject> goods = backend.server().rows("YN_VillageOfficial_AgrProducts");
        List<String> all = new ArrayList<>(Arrays.asList("周城村新米", "呈贡宝珠梨", "喜洲核桃", "嵩明蓝莓"));
        for (int i = 0; i < 8; i++) {
            // deepCopy leaves row 1 untouched while each copy takes new values; every other field
            // of row 1 carries over to the copy.
            JsonObject more = goods.get(1).deepCopy();
            more.addProperty("AgrPrdtsId", "vg-more" + i);
            more.addProperty("goodsName", "核桃" + i);
            // The day part runs from 09 for i = 0 down to 02 for i = 7, one digit after the 0 each
            // time, so every value keeps the form of the stored ones.
            more.addProperty("ModifyDate", "2020-01-0" + (9 - i) + " 08:00:00");
            goods.add(more);
            all.add("核桃" + i);
        }
        VillageOfficerPublishActivity screen = Robolectric.buildActivity(VillageOfficerPublishActivity.class).setup().get();
        awaitTitles(firstTab(screen), R.id.tv_title, all.toArray(new String[0]));
        // scrolled to the end on a phone's screen, rows are reused, the one that showed 嵩明蓝莓 (no coordinate)
        // too: each row there has a coordinate and shows its distance
        RecyclerView list = Screens.list(firstTab(screen));
        list.scrollBy(0, 4000);
        // Counts the title texts and distance texts of the rows now attached; the counts match
        // only if each such row filled in tv_diatance.
        assertEquals(Screens.texts(list, R.id.tv_title).size(), Screens.texts(list, R.id.tv_diatance).size());

        // the located area is a city of its own (大理市): its code is cut to four digits
        System.setProperty("yn.location.district", "大理市");
        // startLocation finishes asynchronously, so the test waits until location_district holds
        // the district set just before, then clears the property so later tests do not see it.
        MyApplication.getInstance().startLocation();
        StubBackend.await(() -> ZPreferenceUtils.getPrefString("location_district", "").equals("大理市"));
        System.clearProperty("yn.location.district");
        click(screen, R.id.layout_location);
        // The area chooser is started for a result; the test builds it from that intent, taps the
        // located area and hands its result intent back to the browser.
        Intent choose = shadowOf(screen).getNextStartedActivityForResult().intent;
        AreaChooseActivity areas = Robolectric.buildActivity(AreaChooseActivity.class, choose).setup().get();
        click(areas, R.id.tv_loc_area);
        shadowOf(screen).receiveResult(choose, Activity.RESULT_OK, shadowOf(areas).getResultIntent());
        // Choosing the located area drops the two goods the test expects outside it, leaving ten
        // of the twelve titles, and the location label then shows the district.
        all.removeAll(Arrays.asList("呈贡宝珠梨", "嵩明蓝莓"));
        awaitTitles(firstTab(screen), R.id.tv_title, all.toArray(new String[0]));
        assertEquals("大理市", text(screen, R.id.tv_location));

        click(screen, R.id.et_search);
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("村官推送", search.getStringExtra("intent_title"));

        // A tap on the row opens the detail screen; tv_name there shows another value than the row
        // title.
        row(firstTab(screen), R.id.tv_title, "喜洲核桃").performClick();
        VillageOfficerPublishGoodDetailActivity detail = Robolectric.buildActivity(VillageOfficerPublishGoodDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("漾濞大泡核桃", text(detail, R.id.tv_name));
        // Price and unit sit in separate views; the two texts are joined so that one assertion
        // checks both.
        assertEquals("15元/斤", text(detail, R.id.tv_price) + text(detail, R.id.tv_price_unit));
        assertEquals("直销", text(detail, R.id.tv_type));
    }

    /** Whether a loading dialog is still open. */
    private static boolean loading() {
        // Scans every dialog that Robolectric recorded as shown, so a LoadingDialog that was
        // opened and then dismissed does not count.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoadingDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    @Test
    public void offlineTheScreensCloseTheirLoadingDialogAndSpinner() throws Exception {
        // Every screen below is built offline and must give up without leaving a loading dialog or
        // a spinning pull, showing a toast instead; network(true) at the end turns the network
        // back on.
        network(false);
        VillageOfficerPublishActivity screen = Robolectric.buildActivity(VillageOfficerPublishActivity.class).setup().get();
        assertFalse(loading());
        RefreshRecyclerView pull = firstTab(screen).findViewById(R.id.recycler_view);
        // The spinner is turned on by hand, as a pull would do, so the assertion shows that a
        // failed refresh turns it off.
        pull.getSwipeRefreshLayout().setRefreshing(true);
        // Screens.fragment picks the VillageOfficerListFragment by its "type" argument, here 0.
        Screens.fragment(screen, VillageOfficerListFragment.class, "type", 0).refresh();
        assertFalse(pull.getSwipeRefreshLayout().isRefreshing());

        MyVillageOfficerPublishActivity mine = Robolectric.buildActivity(MyVillageOfficerPublishActivity.class).setup().get();
        RefreshRecyclerView myPull = mine.findViewById(R.id.recycler_view);
        myPull.getSwipeRefreshLayout().setRefreshing(true);
        mine.refresh();
        assertFalse(myPull.getSwipeRefreshLayout().isRefreshing());

        PublishVillageOfficerGoodsActivity form = Robolectric.buildActivity(PublishVillageOfficerGoodsActivity.class).setup().get();
        fill(form, "周城村蚕豆", "大白蚕豆", "3", "元/斤", "5000", "斤", "20", "大理市喜洲镇周城村", "李村官", "13800000002");
        // A photo is picked so that the form passes its checks and actually sends; without one it
        // stops at the photo toast, as the publish test shows.
        pickPhoto(form, backend);
        click(form, R.id.btn_publish);
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(loading());

        Intent ticker = new Intent(RuntimeEnvironment.getApplication(), VillageOfficerPublishGoodDetailActivity.class)
                .putExtra("intent_data", "hn-2")
                .putExtra("intent_child_type", RuntimeEnvironment.getApplication().getString(R.string.village_official_push));
        VillageOfficerPublishGoodDetailActivity detail = Robolectric.buildActivity(VillageOfficerPublishGoodDetailActivity.class, ticker).setup().get();
        assertFalse(loading());
        // The goods never loaded, so there is no phone to dial and the button shows the no-contact
        // toast; online, as in the ticker test, the same button dials.
        click(detail, R.id.btn_contract_seller);
        assertEquals("对方并没有公开联系方式", ShadowToast.getTextOfLatestToast());
        network(true);
    }

    @Test
    public void goodsWithAMalformedCoordinateAreListedAndOpened() throws Exception {
        JsonObject odd = backend.server().rows("YN_VillageOfficial_AgrProducts").get(1).deepCopy();
        odd.addProperty("AgrPrdtsId", "vg-odd");
        odd.addProperty("goodsName", "洱源梅子");
        // A coordinate holding a single number with no second value; the list, the detail and the
        // official's own list must still show these goods.
        odd.addProperty("coordinate", "100.14");
        backend.server().rows("YN_VillageOfficial_AgrProducts").add(odd);
        VillageOfficerPublishActivity screen = Robolectric.buildActivity(VillageOfficerPublishActivity.class).setup().get();
        StubBackend.await(() -> titles(firstTab(screen), R.id.tv_title).contains("洱源梅子"));
        row(firstTab(screen), R.id.tv_title, "洱源梅子").performClick();
        VillageOfficerPublishGoodDetailActivity detail = Robolectric.buildActivity(VillageOfficerPublishGoodDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("洱源梅子", text(detail, R.id.tv_title));

        // The copy keeps all of row 1's other fields, so it is expected in the official's own list
        // as well.
        login("13800000002");
        MyVillageOfficerPublishActivity mine = Robolectric.buildActivity(MyVillageOfficerPublishActivity.class).setup().get();
        StubBackend.await(() -> titles(mine.getWindow().getDecorView(), R.id.tv_title).contains("洱源梅子"));
    }

    @Test
    public void afterTheScreenIsRebuiltAnotherAreaReloadsTheGoods() throws Exception {
        ActivityController<VillageOfficerPublishActivity> host = Robolectric.buildActivity(VillageOfficerPublishActivity.class).setup();
        // recreate replaces the activity, and host.get() then returns the new instance, so screen
        // is read after it and the area change must reach the rebuilt tab.
        host.recreate();
        VillageOfficerPublishActivity screen = host.get();
        awaitTitles(firstTab(screen), R.id.tv_title, "周城村新米", "呈贡宝珠梨", "喜洲核桃", "嵩明蓝莓");
        click(screen, R.id.layout_location);
        Intent choose = shadowOf(screen).getNextStartedActivityForResult().intent;
        AreaChooseActivity areas = Robolectric.buildActivity(AreaChooseActivity.class, choose).setup().get();
        ((GridView) areas.findViewById(R.id.gridview_hot_place)).performItemClick(null, 3, 3);
        shadowOf(screen).receiveResult(choose, Activity.RESULT_OK, shadowOf(areas).getResultIntent());
        awaitTitles(firstTab(screen), R.id.tv_title, "周城村新米", "喜洲核桃");
    }

    @Test
    public void homeTickerOpensTheGoodsByIdWithPhotosAndDial() throws Exception {
        Intent ticker = new Intent(RuntimeEnvironment.getApplication(), VillageOfficerPublishGoodDetailActivity.class)
                .putExtra("intent_data", "hn-2")
                .putExtra("intent_child_type", RuntimeEnvironment.getApplication().getString(R.string.village_official_push));
        VillageOfficerPublishGoodDetailActivity detail = Robolectric.buildActivity(VillageOfficerPublishGoodDetailActivity.class, ticker).setup().get();
        // The detail loads the goods by the id in intent_data, so the test waits for the title
        // before it reads the other fields.
        StubBackend.await(() -> text(detail, R.id.tv_title).equals("周城村新米"));
        assertEquals("4.5元/斤", text(detail, R.id.tv_price) + text(detail, R.id.tv_price_unit));
        assertEquals("20000斤", text(detail, R.id.tv_product) + text(detail, R.id.tv_product_unit));
        assertEquals("50亩", text(detail, R.id.tv_plant_area));
        ViewPager pages = (ViewPager) ((ConvenientBanner) detail.findViewById(R.id.convenientbanner)).getChildAt(0);
        // The banner's first child is its ViewPager; idling the main looper for 100 ms lets it add
        // its pages before two page views are expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, pages.getChildCount());
        click(detail, R.id.btn_contract_seller);
        // Online, the contact button dials the goods' contact phone through a tel: URI.
        assertEquals("tel:13800000002", shadowOf(detail).getNextStartedActivity().getData().toString());
    }

    @Test
    public void onlyOfficialsPublishAndTheirGoodsThenShowInTheList() throws Exception {
        login("13800000001");
        VillageOfficerPublishActivity screen = Robolectric.buildActivity(VillageOfficerPublishActivity.class).setup().get();
        awaitTitles(firstTab(screen), R.id.tv_title, "周城村新米", "呈贡宝珠梨", "喜洲核桃", "嵩明蓝莓");
        firstTab(screen).findViewById(R.id.FabPlus).performClick();
        assertEquals("只有村官可以发布", ShadowToast.getTextOfLatestToast());

        login("13800000002");
        // The same screen, not rebuilt, now opens the form, so the check reads the login at tap
        // time.
        firstTab(screen).findViewById(R.id.FabPlus).performClick();
        Intent publish = shadowOf(screen).getNextStartedActivityForResult().intent;
        PublishVillageOfficerGoodsActivity form = Robolectric.buildActivity(PublishVillageOfficerGoodsActivity.class, publish).setup().get();
        // An empty form stops at the title check first.
        click(form, R.id.btn_publish);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        fill(form, "周城村蚕豆", "大白蚕豆", "3", "元/斤", "5000", "斤", "20", "大理市喜洲镇周城村", "李村官", "13800000002");
        RadioGroup type = form.findViewById(R.id.rg_publish_plate);
        // Choosing the second type and then the first leaves the first selected, and that choice
        // is stored as 预售 below.
        type.getChildAt(1).performClick();
        type.getChildAt(0).performClick();
        click(form, R.id.btn_publish);
        assertEquals("请至少上传一张照片", ShadowToast.getTextOfLatestToast());
        pickPhoto(form, backend);
        click(form, R.id.btn_publish);
        StubBackend.await(form::isFinishing);
        assertEquals("发布成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // The new goods are expected at index 0 of the stub's rows, owned by the official's user
        // id.
        JsonObject row = backend.server().rows("YN_VillageOfficial_AgrProducts").get(0);
        assertEquals("预售", row.get("type").getAsString());
        assertEquals("u-official", row.get("CreateUserId").getAsString());
        // imgUrl holds the picked file's name, a |, then the uploaded path, ending with ;.
        assertTrue(row.get("imgUrl").getAsString().matches("photo.png\\|upload/\\d+.png;"));
        // The form's own result code is handed back, so the browser reloads and shows the new
        // goods.
        shadowOf(screen).receiveResult(publish, shadowOf(form).getResultCode(), null);
        awaitTitles(firstTab(screen), R.id.tv_title, "周城村蚕豆", "周城村新米", "呈贡宝珠梨", "喜洲核桃", "嵩明蓝莓");
    }

    @Test
    public void myGoodsAreBumpedEditedAndDeleted() throws Exception {
        login("13800000002");
        MyVillageOfficerPublishActivity mine = Robolectric.buildActivity(MyVillageOfficerPublishActivity.class).setup().get();
        awaitTitles(mine, R.id.tv_title, "周城村新米", "喜洲核桃");

        longPressThen(mine, "喜洲核桃", R.id.tv_content2);
        awaitTitles(mine, R.id.tv_title, "喜洲核桃", "周城村新米");
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());

        longPressThen(mine, "喜洲核桃", R.id.tv_content1);
        Intent edit = shadowOf(mine).getNextStartedActivityForResult().intent;
        // The edit form opens filled from the chosen goods, so fill with one value changes only
        // the title and keeps the other fields.
        PublishVillageOfficerGoodsActivity form = Robolectric.buildActivity(PublishVillageOfficerGoodsActivity.class, edit).setup().get();
        assertEquals("漾濞大泡核桃", text(form, R.id.et_name));
        fill(form, "喜洲新核桃");
        type(form, R.id.et_plant_area, "30");
        click(form, R.id.btn_publish);
        StubBackend.await(form::isFinishing);
        assertEquals("更新成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // RESULT_OK is handed back by hand, which makes My goods reload with the new title.
        shadowOf(mine).receiveResult(edit, Activity.RESULT_OK, null);
        awaitTitles(mine, R.id.tv_title, "喜洲新核桃", "周城村新米");

        // Deleting removes the row and leaves only the edited goods.
        longPressThen(mine, "周城村新米", R.id.tv_content3);
        awaitTitles(mine, R.id.tv_title, "喜洲新核桃");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
