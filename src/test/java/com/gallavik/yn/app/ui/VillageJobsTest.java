package com.gallavik.yn.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.ui.activity.MyVillageOfficerPublishActivity;
import com.gallavik.yn.app.ui.activity.PublishVillageOfficerGoodsActivity;
import com.gallavik.yn.app.ui.activity.VillageOfficerPublishGoodDetailActivity;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.google.gson.JsonObject;
import com.zyl.widget.banner.ConvenientBanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.RecyclerAdapter;

/** The village officials' goods: browse and detail, publish, my goods. */
@RunWith(RobolectricTestRunner.class)
public class VillageJobsTest {
    @Rule
    public StubBackend backend = new StubBackend();

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A tap; the main looper then runs, so that ButterKnife takes the next tap too. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The rows of a screen's list, laid out on a tall screen: the views of each row. */
    static List<View> rows(Activity screen) {
        RecyclerView list = ((RefreshRecyclerView) screen.findViewById(R.id.recycler_view)).getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_title) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The titles of the list's rows. */
    static List<String> titles(Activity screen) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(screen)) titles.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        return titles;
    }

    /** Waits until the list shows these titles and has asked for the next page in vain. */
    static void awaitTitles(Activity screen, String... expected) throws InterruptedException {
        RecyclerView list = ((RefreshRecyclerView) screen.findViewById(R.id.recycler_view)).getRecyclerView();
        StubBackend.await(() -> titles(screen).equals(Arrays.asList(expected)) && ((RecyclerAdapter) list.getAdapter()).isShowNoMore);
    }

    /** Long-presses the row with the title, then taps the entry of the dialog that opens. */
    static void longPressThen(Activity screen, String title, int entry) {
        rows(screen).get(titles(screen).indexOf(title)).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(entry).performClick();
    }

    /** The village official of the seed data, as the login screen leaves the preferences. */
    private static void loginAsOfficial() {
        ZPreferenceUtils.setPrefBoolean("islogin", true);
        ZPreferenceUtils.setPrefString("user_id", "u-official");
        ZPreferenceUtils.setPrefString("user_type", "村官");
        ZPreferenceUtils.setPrefString("user_areacode", "532901");
    }

    /** Fills the form's fields in order: title, variety, price and unit, yield and unit, area, place, contact, phone. */
    private static void fill(Activity form, String... values) {
        int[] ids = {R.id.et_title, R.id.et_name, R.id.et_finish_price, R.id.et_price_unit, R.id.et_product,
                R.id.et_product_unit, R.id.et_plant_area, R.id.et_goods_address, R.id.et_person, R.id.et_person_tel};
        for (int i = 0; i < values.length; i++) ((EditText) form.findViewById(ids[i])).setText(values[i]);
    }

    /** Taps the photo grid's add cell and picks one picture in the image selector. */
    private void pickPhoto(Activity form) throws Exception {
        GridView grid = form.findViewById(R.id.gridview_photo_list);
        shadowOf(grid).performItemClick(grid.getAdapter().getCount() - 1);
        File photo = new File(form.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), backend.server().file("images/village_rice.png"));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
    }

    @Test
    public void homeTickerOpensTheGoodsByIdWithPhotosAndDial() throws Exception {
        Intent ticker = new Intent(RuntimeEnvironment.getApplication(), VillageOfficerPublishGoodDetailActivity.class)
                .putExtra("intent_data", "hn-2")
                .putExtra("intent_child_type", RuntimeEnvironment.getApplication().getString(R.string.village_official_push));
        VillageOfficerPublishGoodDetailActivity detail = Robolectric.buildActivity(VillageOfficerPublishGoodDetailActivity.class, ticker).setup().get();
        StubBackend.await(() -> text(detail, R.id.tv_title).equals("周城村新米"));
        assertEquals("4.5元/斤", text(detail, R.id.tv_price) + text(detail, R.id.tv_price_unit));
        assertEquals("20000斤", text(detail, R.id.tv_product) + text(detail, R.id.tv_product_unit));
        assertEquals("50亩", text(detail, R.id.tv_plant_area));
        ViewPager pages = (ViewPager) ((ConvenientBanner) detail.findViewById(R.id.convenientbanner)).getChildAt(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(2, pages.getChildCount());
        click(detail, R.id.btn_contract_seller);
        assertEquals("tel:13800000002", shadowOf(detail).getNextStartedActivity().getData().toString());
    }

    @Test
    public void officialPublishesPresoldGoodsWithAPhoto() throws Exception {
        loginAsOfficial();
        PublishVillageOfficerGoodsActivity form = Robolectric.buildActivity(PublishVillageOfficerGoodsActivity.class).setup().get();
        click(form, R.id.btn_publish);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        fill(form, "周城村蚕豆", "大白蚕豆", "3", "元/斤", "5000", "斤", "20", "大理市喜洲镇周城村", "李村官", "13800000002");
        RadioGroup type = form.findViewById(R.id.rg_publish_plate);
        type.getChildAt(1).performClick();
        type.getChildAt(0).performClick();
        click(form, R.id.btn_publish);
        assertEquals("请至少上传一张照片", ShadowToast.getTextOfLatestToast());
        pickPhoto(form);
        click(form, R.id.btn_publish);
        StubBackend.await(form::isFinishing);
        assertEquals("发布成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject row = backend.server().rows("YN_VillageOfficial_AgrProducts").get(0);
        assertEquals("周城村蚕豆", row.get("goodsName").getAsString());
        assertEquals("预售", row.get("type").getAsString());
        assertEquals("u-official", row.get("CreateUserId").getAsString());
        assertTrue(row.get("imgUrl").getAsString().matches("photo.png\\|upload/\\d+.png;"));
    }

    @Test
    public void myGoodsAreBumpedEditedAndDeleted() throws Exception {
        loginAsOfficial();
        MyVillageOfficerPublishActivity mine = Robolectric.buildActivity(MyVillageOfficerPublishActivity.class).setup().get();
        awaitTitles(mine, "周城村新米", "喜洲核桃");

        longPressThen(mine, "喜洲核桃", R.id.tv_content2);
        awaitTitles(mine, "喜洲核桃", "周城村新米");
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());

        longPressThen(mine, "喜洲核桃", R.id.tv_content1);
        Intent edit = shadowOf(mine).getNextStartedActivityForResult().intent;
        PublishVillageOfficerGoodsActivity form = Robolectric.buildActivity(PublishVillageOfficerGoodsActivity.class, edit).setup().get();
        assertEquals("漾濞大泡核桃", text(form, R.id.et_name));
        fill(form, "喜洲新核桃");
        ((EditText) form.findViewById(R.id.et_plant_area)).setText("30");
        click(form, R.id.btn_publish);
        StubBackend.await(form::isFinishing);
        assertEquals("更新成功，请等待审核", ShadowToast.getTextOfLatestToast());
        shadowOf(mine).receiveResult(edit, Activity.RESULT_OK, null);
        awaitTitles(mine, "喜洲新核桃", "周城村新米");

        longPressThen(mine, "周城村新米", R.id.tv_content3);
        awaitTitles(mine, "喜洲新核桃");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
