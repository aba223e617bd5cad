/*
 * Walks a user through the market's supply and purchase posts: browsing by area, category and
 * page, opening a post, publishing, and editing or deleting their own posts, all against the
 * StubBackend rule. Every test starts signed out, and the tests that act as the farmer call
 * Screens.signIn. The assertions read both the screens and the stub server's rows. A publish or an
 * edit is first checked where it lands, in the YN_SellGoods table, then in the list that should
 * show it. Area changes go through chooseKunming, which answers the chooser's request with a fixed
 * city and never builds the chooser screen.
 */
package com.gallavik.yn.app.ui;

import static com.gallavik.yn.app.ui.Steps.text;
import static com.gallavik.yn.app.StubBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.model.bean.Area;
import com.gallavik.yn.app.ui.activity.EditMarketActivity;
import com.gallavik.yn.app.ui.activity.MarketActivity;
import com.gallavik.yn.app.ui.activity.MySupplyActivity;
import com.gallavik.yn.app.ui.activity.PictureDetailActivity;
import com.gallavik.yn.app.ui.activity.PublishDetailActivity;
import com.gallavik.yn.app.ui.activity.PublishMarketActivity;
import com.gallavik.yn.app.ui.fragment.MarketFragment2;
import com.gallavik.yn.app.ui.fragment.PublishMarketFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Supply and purchase posts, as a user goes through them against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {
    /**
     * Each test gets a fresh stub backend, whose server rows and files the tests read and change.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    @Before
    public void signedOut() {
        // Every test starts with no user, so a publish first meets the login check.
        Screens.signOut();
    }

    /**
     * The title extra picks the list the market screen opens on.
     */
    private static Activity market(String title) {
        return Robolectric.buildActivity(MarketActivity.class,
                Screens.intent(MarketActivity.class).putExtra("intent_title", title)).setup().get();
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type, int position) {
        // MarketFragment2 tabs are found by their "position" argument; for any other type the key
        // is null.
        return Screens.fragment(activity, type, type == MarketFragment2.class ? "position" : null, position);
    }

    private static List<String> titles(Fragment list) {
        // Titles of the rows the fragment's list currently has bound, in order.
        return Screens.texts(Screens.list(list.getView()), R.id.tv_market_title);
    }

    @Test
    public void browseByAreaCategoryAndPagesThenSearch() throws Exception {
        // Sixteen copies of the second supply row give the list more than one page. Each copy gets
        // its own id, the category 农产品 and a date whose seconds run from 10 to 25.
        for (int i = 0; i < 16; i++) {
            JsonObject row = backend.server().rows("YN_SellGoods").get(1).deepCopy();
            row.addProperty("id", "p-" + i);
            row.addProperty("catogery", "农产品");
            row.addProperty("CreateDate", "2020-01-01 00:00:" + (10 + i));
            backend.server().rows("YN_SellGoods").add(row);
        }
        Activity activity = market("供应");
        MarketFragment2 supply = fragment(activity, MarketFragment2.class, 0);
        // The first page holds 15 rows.
        await(() -> Screens.rows(supply.getView()) == 15);
        assertEquals(Arrays.asList("盘龙区新鲜红皮土豆", "大理独头紫皮大蒜"), titles(supply).subList(0, 2));
        // the next page comes when the list's end is reached
        Screens.list(supply.getView()).scrollToPosition(15);
        // The second page adds three rows: 15 plus 3 gives 18.
        await(() -> Screens.rows(supply.getView()) == 18);

        // Picking Kunming reloads the list. The wait also needs the Dali garlic to be gone,
        // because a count of 15 alone can't tell the old list from the new one.
        chooseKunming(activity);
        await(() -> Screens.rows(supply.getView()) >= 15 && !titles(supply).contains("大理独头紫皮大蒜"));
        Screens.list(supply.getView()).scrollToPosition(15);
        // Under Kunming, the second page brings the total to 17.
        await(() -> Screens.rows(supply.getView()) == 17);
        // The chosen area's code is also stored in preferences under now_area_code.
        assertEquals("5301", com.gallavik.yn.app.util.ZPreferenceUtils.getPrefString("now_area_code", ""));

        ((AHBottomNavigation) supply.getView().findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        // Bottom tab 3 filters the list to one category, leaving a single post.
        await(() -> titles(supply).equals(Arrays.asList("腐熟有机肥批发")));

        activity.findViewById(R.id.et_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        // The search box starts the search screen carrying the current list's title.
        assertEquals("供应", search.getStringExtra("intent_title"));
    }


    @Test
    public void detailShowsThePostItsPhotosAndContacts() throws Exception {
        Activity activity = market("供应");
        MarketFragment2 supply = fragment(activity, MarketFragment2.class, 0);
        // Waits for at least one row before tapping row 0.
        await(() -> Screens.rows(supply.getView()) > 0);
        Screens.list(supply.getView()).getChildAt(0).performClick();
        // The detail screen is built from the intent that the row tap started.
        Activity detail = Robolectric.buildActivity(PublishDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("盘龙区新鲜红皮土豆", text(detail, R.id.tv_product_name));
        assertEquals("供应", text(detail, R.id.tv_o2o));
        assertEquals("5000公斤", text(detail, R.id.tv_product_number));
        assertEquals("今年新挖的红皮土豆，个大皮薄，可上门自提。", text(detail, R.id.tv_product_detail).trim());
        // The phone text joins its label and the number with a tab.
        assertEquals("电话:\t13800000001", text(detail, R.id.tv_contract_tel));

        // Screens.find pulls the ViewPager out of the banner view.
        ViewPager photos = Screens.find(detail.findViewById(R.id.convenientbanner), ViewPager.class);
        assertEquals(2, photos.getAdapter().getCount());
        photos.getChildAt(0).findViewById(R.id.img_header).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(PictureDetailActivity.class.getName(), viewer.getComponent().getClassName());
        // Photos reach the viewer as one string: a name|path pair for each photo, each ended by
        // ";".
        assertEquals("potato.png|images/potato.png;garlic.png|images/garlic.png;", viewer.getStringExtra("intent_picture"));
        // Tapping the first page opens the viewer at position 0.
        assertEquals(0, viewer.getIntExtra("intent_position", -1));

        detail.findViewById(R.id.img_tel).performClick();
        // The phone icon dials the number and the message icon opens SMS to the same number.
        assertEquals("tel:13800000001", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.img_message).performClick();
        assertEquals("smsto:13800000001", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void publishWithPhotosThenThePostIsListed() throws Exception {
        // The controller is kept so the screen can be paused and resumed after signing in.
        org.robolectric.android.controller.ActivityController<MarketActivity> controller = Robolectric.buildActivity(
                MarketActivity.class, Screens.intent(MarketActivity.class)).setup();
        Activity activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.vp_market)).setCurrentItem(2);
        await(() -> true);
        // The publish form is the PublishMarketFragment at position 0.
        android.view.View form = fragment(activity, PublishMarketFragment.class, 0).getView();
        // Row count before publishing, used to show that refused attempts add nothing.
        int posts = backend.server().rows("YN_SellGoods").size();
        form.findViewById(R.id.btn_publish).performClick();
        // While signed out, publishing stops at the login toast.
        assertEquals(activity.getString(R.string.please_login_first), ShadowToast.getTextOfLatestToast());

        Screens.signIn();
        // After signIn, a pause and resume is done, and the next tap gets past the login check
        // into validation.
        controller.pause().resume();
        form.findViewById(R.id.btn_publish).performClick();
        // The title is checked first, so an empty form gives title_isnot_null.
        assertEquals(activity.getString(R.string.title_isnot_null), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_market_title)).setText("收购新鲜魔芋");
        ((EditText) form.findViewById(R.id.et_market_number)).setText("800");
        ((EditText) form.findViewById(R.id.et_market_unit)).setText("公斤");
        form.findViewById(R.id.btn_publish).performClick();
        // With the title, number and unit filled, the missing content is reported next.
        assertEquals(activity.getString(R.string.content_isnot_null), ShadowToast.getTextOfLatestToast());
        // None of the refused taps added a row.
        assertEquals(posts, backend.server().rows("YN_SellGoods").size());

        ((EditText) form.findViewById(R.id.et_market_content)).setText("长期收购，上门称重。");
        ((android.widget.RadioGroup) form.findViewById(R.id.rg_publish_plate)).getChildAt(1).performClick();
        ((android.widget.RadioGroup) form.findViewById(R.id.rg_publish_type)).getChildAt(3).performClick();
        GridView grid = form.findViewById(R.id.gridview_photo_list);
        // Picks konjac.png as the first photo.
        Screens.pickPhotos(activity, grid, "konjac.png");
        // a second pick: the first photo stays chosen and one more is tapped
        Screens.pickPhotos(activity, grid, "field.png");
        // Two chosen photos plus one more grid cell make three adapter items.
        assertEquals(3, grid.getAdapter().getCount());
        form.findViewById(R.id.btn_publish).performClick();
        // The success toast is publish_success followed by wait_check; waiting for it means the
        // publish call has returned.
        await(() -> (activity.getString(R.string.publish_success) + activity.getString(R.string.wait_check))
                .equals(ShadowToast.getTextOfLatestToast()));

        // The new post sits at index 0 of the table.
        JsonObject post = backend.server().rows("YN_SellGoods").get(0);
        assertEquals("收购新鲜魔芋", post.get("Pname").getAsString());
        // The second plate button maps to 求购 and the fourth type button maps to 农资.
        assertEquals("求购", post.get("sType").getAsString());
        assertEquals("农资", post.get("catogery").getAsString());
        // CreateUserId is the user that Screens.signIn signed in.
        assertEquals("u-farmer", post.get("CreateUserId").getAsString());
        String[] photos = post.get("PImages").getAsString().split(";");
        // PImages holds two name|path entries joined by ";"; the trailing separator leaves no
        // empty part after split.
        assertEquals(2, photos.length);
        for (String photo : photos) {
            // Each path is looked up on the stub server to show that the photo bytes were
            // uploaded.
            assertTrue(backend.server().file(photo.split("\\|")[1]).length > 0);
        }
        // the purchase list shows it under its category
        MarketFragment2 purchase = fragment(activity, MarketFragment2.class, 1);
        ((AHBottomNavigation) purchase.getView().findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        // The purchase tab, switched to category 3, lists only the new post.
        await(() -> titles(purchase).equals(Arrays.asList("收购新鲜魔芋")));
    }

    @Test
    public void myPostsAreMineAndCanBeEditedAndDeleted() throws Exception {
        // Signed in, 我的供求 lists only this user's posts, one in each tab.
        Screens.signIn();
        Activity mine = Robolectric.buildActivity(MySupplyActivity.class, Screens.intent(MySupplyActivity.class)
                .putExtra("intent_title", "我的供求")).setup().get();
        MarketFragment2 supply = fragment(mine, MarketFragment2.class, 0);
        MarketFragment2 purchase = fragment(mine, MarketFragment2.class, 1);
        // Both tabs must finish loading before either is checked.
        await(() -> titles(supply).size() == 1 && titles(purchase).size() == 1);
        assertEquals(Arrays.asList("盘龙区新鲜红皮土豆"), titles(supply));
        assertEquals(Arrays.asList("招采茶工十名"), titles(purchase));

        // A long press opens the row's menu dialog.
        Screens.list(supply.getView()).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).performClick();
        // Update starts the editor for a result, and the request is kept so the answer can be
        // handed back.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(mine).getNextStartedActivityForResult();
        Activity editor = Robolectric.buildActivity(EditMarketActivity.class, asked.intent).setup().get();
        EditText title = editor.findViewById(R.id.et_market_title);
        assertEquals("盘龙区新鲜红皮土豆", title.getText().toString());
        title.setText("盘龙区黄心土豆");
        editor.findViewById(R.id.btn_publish).performClick();
        // Publishing in the editor saves the post and finishes the screen. Waiting for isFinishing
        // comes before reading the table.
        await(editor::isFinishing);
        assertEquals("盘龙区黄心土豆", backend.server().rows("YN_SellGoods").get(0).get("Pname").getAsString());
        // The editor's result code goes back with no data, and the list then reloads with the new
        // title.
        shadowOf(mine).receiveResult(asked.intent, shadowOf(editor).getResultCode(), null);
        await(() -> titles(supply).equals(Arrays.asList("盘龙区黄心土豆")));

        Screens.list(supply.getView()).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> Screens.rows(supply.getView()) == 0);
        // The deleted post's id s-1 no longer appears anywhere in the table's JSON.
        assertFalse(backend.server().rows("YN_SellGoods").toString().contains("\"s-1\""));
    }

    @Test
    public void aRebuiltScreenLoadsItsListsAndFollowsTheChosenArea() throws Exception {
        // The controller lets the screen be rebuilt as a configuration change would.
        org.robolectric.android.controller.ActivityController<MarketActivity> controller = Robolectric.buildActivity(
                MarketActivity.class, Screens.intent(MarketActivity.class).putExtra("intent_title", "供应")).setup();
        // The first instance's loading dialog must close before the screen is recreated.
        await(() -> !Steps.dialogOpen());
        controller.recreate();
        Activity activity = controller.get();
        MarketFragment2 supply = fragment(activity, MarketFragment2.class, 0);
        // The rebuilt screen's own fragment loads the Dali post and closes its dialog.
        await(() -> titles(supply).contains("大理独头紫皮大蒜") && !Steps.dialogOpen());

        chooseKunming(activity);
        // After Kunming is picked, the rebuilt screen reloads: the Panlong potatoes come in, the
        // Dali garlic goes out, and no dialog is left open.
        await(() -> titles(supply).contains("盘龙区新鲜红皮土豆") && !titles(supply).contains("大理独头紫皮大蒜")
                && !Steps.dialogOpen());
    }

    @Test
    public void offlineTheListsSaySoAndCloseTheirLoadingDialogs() throws Exception {
        // The network stays off for the whole test.
        Steps.network(false);
        Activity activity = market("供应");
        await(() -> true);
        // The failed load shows net_error and leaves no loading dialog open.
        assertEquals(activity.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertFalse(Steps.dialogOpen());
        MarketFragment2 list = Screens.fragment(activity, MarketFragment2.class, null, 0);
        cn.allenex.view.RefreshRecyclerView pull = list.getView().findViewById(R.id.recycler_view);
        // The spinner is forced on so that refresh can be seen stopping it while offline.
        pull.getSwipeRefreshLayout().setRefreshing(true);
        list.refresh();
        assertFalse(pull.getSwipeRefreshLayout().isRefreshing());
    }

    @Test
    public void theOlderPublishFormOpens() {
        Activity form = Robolectric.buildActivity(PublishMarketActivity.class).setup().get();
        // The older form's heading is the market_publish string.
        assertEquals(form.getString(R.string.market_publish), text(form, R.id.tv_title));
    }

    /** Kunming, as the area chooser answers a located city (a four-digit code). */
    private static void chooseKunming(Activity activity) {
        // The area carries the four-digit code 5301.
        Area kunming = new Area();
        kunming.setName("昆明市");
        kunming.setAreacode("5301");
        activity.findViewById(R.id.layout_location).performClick();
        // The location tap starts the chooser for a result, and its intent pairs the answer with
        // that request.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answers RESULT_OK with the area under the "area" extra, without building the chooser
        // screen.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("area", kunming));
    }
}
