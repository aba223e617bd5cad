/*
 * Robolectric tests cover the freight screens: finding vehicles and goods by area, publishing a
 * vehicle, the forms' default start time, offline lists and a user's own listings. FindCarActivity
 * and MyCarGoActivity hold list and form fragments in a ViewPager; the tests switch its pages and
 * find the fragments through Screens. Every test starts signed out, and a test calls
 * Screens.signIn when it needs an account. Tests change the stub's tables before opening screens
 * and read them back to check what was posted.
 */
package com.gallavik.yn.app.ui;

import static com.gallavik.yn.app.StubBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.ui.activity.EditGoodsActivity;
import com.gallavik.yn.app.ui.activity.FindCarActivity;
import com.gallavik.yn.app.ui.activity.MyCarGoActivity;
import com.gallavik.yn.app.ui.fragment.CarGoFragment;
import com.gallavik.yn.app.ui.fragment.FindCarFragment;
import com.gallavik.yn.app.ui.fragment.PublishCarFragment;
import com.gallavik.yn.app.ui.fragment.PublishCargoFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Vehicles and goods to haul, as a user goes through them against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class FreightJobsTest {
    /**
     * Each test gets a new StubBackend, because JUnit makes a new instance for every test method.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    @Before
    public void signedOut() {
        Screens.signOut();
    }

    private static Activity screen(Class<? extends Activity> type) {
        // Every screen is built from Screens.intent plus the intent_title extra the screens read.
        return Robolectric.buildActivity(type, Screens.intent(type).putExtra("intent_title", "我的车源货源")).setup().get();
    }

    private static List<String> column(Fragment list, int id) {
        // Reads one text view from each row of the fragment's list, in row order.
        return Screens.texts(Screens.list(list.getView()), id);
    }

    @Test
    public void findVehiclesAndGoodsByAreaThenDial() throws Exception {
        // Adds 15 copies of the second goods row, ids x-0 to x-14 with CreateDate seconds 10 to
        // 24, giving 17 goods in all; the first load shows 15 and scrolling brings the rest.
        for (int i = 0; i < 15; i++) {
            JsonObject goods = backend.server().rows("YN_FindGoods").get(1).deepCopy();
            goods.addProperty("goodsId", "x-" + i);
            goods.addProperty("CreateDate", "2020-01-01 00:00:" + (10 + i));
            // The copy's coordinates move to the key Corradine, and the distance of 274.51 km
            // below must still be worked out from them.
            goods.add("Corradine", goods.remove("Coordinate")); // as the publish form posts it
            backend.server().rows("YN_FindGoods").add(goods);
        }
        Activity activity = screen(FindCarActivity.class);
        CarGoFragment cars = Screens.fragment(activity, CarGoFragment.class, null, 0);
        // Before any search, the vehicle list is expected to show three vehicles.
        await(() -> Screens.rows(cars.getView()) == 3);
        View search = cars.getView().findViewById(R.id.btn_search);
        // Searching with no start area chosen shows a toast and does not search.
        search.performClick();
        assertEquals(activity.getString(R.string.please_choose_start_area), ShadowToast.getTextOfLatestToast());

        // from Kunming, any county (the picker opens on 云南 昆明 盘龙区), to anywhere
        Screens.pick(cars.getView().findViewById(R.id.tv_start_area), -1, -1, 0);
        // With 0 in the picker's second column the end area reads 不限, as asserted below.
        Screens.pick(cars.getView().findViewById(R.id.tv_end_area), -1, 0);
        assertEquals("昆明市", ((TextView) cars.getView().findViewById(R.id.tv_start_area)).getText().toString());
        assertEquals("不限", ((TextView) cars.getView().findViewById(R.id.tv_end_area)).getText().toString());
        search.performClick();
        await(() -> column(cars, R.id.tv_car_number).equals(Arrays.asList("云A12345", "云F11111")));
        // then from Panlong district only
        Screens.pick(cars.getView().findViewById(R.id.tv_start_area), -1, -1, -1);
        search.performClick();
        await(() -> column(cars, R.id.tv_car_number).equals(Arrays.asList("云F11111")));
        // The row's contact area dials the number with a tel: URI.
        Screens.list(cars.getView()).getChildAt(0).findViewById(R.id.layout_contract_tel).performClick();
        assertEquals("tel:13800000002", shadowOf(activity).getNextStartedActivity().getDataString());

        FindCarFragment goods = Screens.fragment(activity, FindCarFragment.class, null, 0);
        await(() -> Screens.rows(goods.getView()) == 15);
        assertEquals("土豆10吨待运", column(goods, R.id.tv_car_type).get(0));
        assertEquals("274.51公里", column(goods, R.id.tv_distance).get(2)); // x-14, from 大理 as g-2
        RecyclerView list = Screens.list(goods.getView());
        ImageView potato = list.getChildAt(0).findViewById(R.id.img_car);
        // Waits until Glide has put the first row's picture in place, before the scroll below
        // reuses rows.
        await(() -> potato.getDrawable() instanceof GlideDrawable);
        // Scrolling to position 15 makes the list load the remaining two goods.
        list.scrollToPosition(15);
        await(() -> Screens.rows(goods.getView()) == 17);
        // scrolled on a phone's screen, rows are reused: none of the goods without a picture shows 土豆10吨待运's
        for (int i = 0; i < list.getChildCount(); i++) {
            // The null check skips children that have no picture view.
            ImageView picture = list.getChildAt(i).findViewById(R.id.img_car);
            assertFalse(picture != null && picture.getDrawable() instanceof GlideDrawable);
        }
    }

    @Test
    public void publishAVehicleWithTimesAndPhotosThenItIsListed() throws Exception {
        // Publishing needs an account, so the test signs in first.
        Screens.signIn();
        Activity activity = screen(FindCarActivity.class);
        ((ViewPager) activity.findViewById(R.id.vp_look_object_monitor)).setCurrentItem(2);
        await(() -> true);
        View form = Screens.fragment(activity, PublishCarFragment.class, null, 0).getView();
        form.findViewById(R.id.btn_publish).performClick();
        // An empty form is first refused for a missing vehicle type.
        assertEquals(activity.getString(R.string.please_choose_cartype), ShadowToast.getTextOfLatestToast());

        // Entry 2 of the type picker is the type asserted as carType below.
        Screens.pick(form.findViewById(R.id.tv_cargo_type), 2);
        ((EditText) form.findViewById(R.id.et_cargo_number)).setText("云A88888");
        Screens.pick(form.findViewById(R.id.tv_start_area), -1, -1);
        Screens.pick(form.findViewById(R.id.tv_end_area), -1, 2);
        // The time pickers are accepted with their preset values; the start time is compared with
        // the stored record below.
        Screens.pick(form.findViewById(R.id.tv_start_time));
        Screens.pick(form.findViewById(R.id.tv_end_time));
        ((EditText) form.findViewById(R.id.et_cargo_price)).setText("800");
        ((EditText) form.findViewById(R.id.et_remark)).setText("可装5吨");
        Screens.pickPhotos(activity, (GridView) form.findViewById(R.id.gridview_photo_list), "truck.png");
        form.findViewById(R.id.btn_publish).performClick();
        // The success toast joins two strings: success, then awaiting review.
        await(() -> (activity.getString(R.string.publish_success) + activity.getString(R.string.wait_check))
                .equals(ShadowToast.getTextOfLatestToast()));

        // The new vehicle is expected at index 0 of the table.
        JsonObject car = backend.server().rows("YN_FindCar").get(0);
        assertEquals("厢式车", car.get("carType").getAsString());
        assertEquals("昆明市", car.get("StartAddr").getAsString());
        assertEquals("玉溪市", car.get("EndAddr").getAsString());
        // The stored start time must equal the form's text exactly.
        assertEquals(((TextView) form.findViewById(R.id.tv_start_time)).getText().toString(), car.get("startTime").getAsString());
        // The picture entry starts with the local name, then '|' and the uploaded path.
        assertTrue(car.get("carImgUrl").getAsString().startsWith("truck.png|upload/"));

        // A newly built screen lists four vehicles, the new one first with its start time.
        CarGoFragment cars = Screens.fragment(screen(FindCarActivity.class), CarGoFragment.class, null, 0);
        await(() -> column(cars, R.id.tv_car_number).size() == 4);
        assertEquals("云A88888", column(cars, R.id.tv_car_number).get(0));
        assertEquals(car.get("startTime").getAsString(), column(cars, R.id.tv_start_date).get(0));
    }

    @Test
    public void theVehicleAndGoodsFormsOfferTodayAsTheStartTime() throws Exception {
        Activity activity = screen(FindCarActivity.class);
        // Locale.US gives ASCII digits in the date, which the picked text is compared against.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        List<Class<? extends Fragment>> forms = Arrays.asList(PublishCarFragment.class, PublishCargoFragment.class);
        // Pages 2 and 3 of the pager hold the vehicle and goods forms.
        for (int i = 0; i < forms.size(); i++) {
            ((ViewPager) activity.findViewById(R.id.vp_look_object_monitor)).setCurrentItem(2 + i);
            await(() -> true);
            View form = Screens.fragment(activity, forms.get(i), null, 0).getView();
            Screens.pick(form.findViewById(R.id.tv_start_time));
            String picked = ((TextView) form.findViewById(R.id.tv_start_time)).getText().toString();
            // On failure, the message names the form and the text it showed.
            assertTrue(forms.get(i).getSimpleName() + " " + picked, picked.startsWith(today));
        }
    }

    @Test
    public void offlineTheListsSaySoAndCloseTheirLoadingDialogs() throws Exception {
        Steps.network(false);
        Activity activity = screen(FindCarActivity.class);
        await(() -> true);
        assertEquals(activity.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        // The failed load must leave no loading dialog open.
        assertFalse(Steps.dialogOpen());
        CarGoFragment cars = Screens.fragment(activity, CarGoFragment.class, null, 0);
        FindCarFragment goods = Screens.fragment(activity, FindCarFragment.class, null, 0);
        // Both list fragments implement RefreshAction, so the cast calls each one's refresh
        // directly.
        for (android.support.v4.app.Fragment list : new android.support.v4.app.Fragment[] {cars, goods}) {
            cn.allenex.view.RefreshRecyclerView pull = list.getView().findViewById(R.id.recycler_view);
            // Sets the spinner on as a pull would; the failed refresh must turn it off.
            pull.getSwipeRefreshLayout().setRefreshing(true);
            ((cn.allenex.view.adapter.RefreshAction) list).refresh();
            assertFalse(pull.getSwipeRefreshLayout().isRefreshing());
        }
    }

    @Test
    public void myVehiclesAndGoodsAreMineAndCanBeEditedAndDeleted() throws Exception {
        Screens.signIn();
        Activity mine = screen(MyCarGoActivity.class);
        CarGoFragment cars = Screens.fragment(mine, CarGoFragment.class, null, 0);
        FindCarFragment goods = Screens.fragment(mine, FindCarFragment.class, null, 0);
        // The signed-in user owns exactly one vehicle and one goods row.
        await(() -> Screens.rows(cars.getView()) == 1 && Screens.rows(goods.getView()) == 1);
        assertEquals(Arrays.asList("云A12345"), column(cars, R.id.tv_car_number));
        assertEquals(Arrays.asList("土豆10吨待运"), column(goods, R.id.tv_car_type));

        // edit my goods: the form comes filled in and is saved back to the same record
        ((ViewPager) mine.findViewById(R.id.vp_look_object_monitor)).setCurrentItem(1);
        // A long click on the goods row opens the update and delete menu; page 1 holds the goods
        // list.
        Screens.list(goods.getView()).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).performClick();
        // The editor is started for a result, which is delivered by hand below.
        ShadowActivity.IntentForResult asked = shadowOf(mine).getNextStartedActivityForResult();
        Activity editor = Robolectric.buildActivity(EditGoodsActivity.class, asked.intent).setup().get();
        // The editor opens already filled with the record's address.
        assertEquals("盘龙区茨坝", ((EditText) editor.findViewById(R.id.et_place)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_cargo_price)).setText("950");
        editor.findViewById(R.id.btn_publish).performClick();
        // The editor finishes itself after saving.
        await(editor::isFinishing);
        // Index 0 is still the same record: it is updated in place, and the address comes through
        // the save unchanged.
        JsonObject saved = backend.server().rows("YN_FindGoods").get(0);
        assertEquals("950", saved.get("goodPrice").getAsString());
        assertEquals("盘龙区茨坝", saved.get("goodAddress").getAsString());
        // The editor's own result code is passed to the list, which then shows the new price
        // formatted as ￥950元.
        shadowOf(mine).receiveResult(asked.intent, shadowOf(editor).getResultCode(), null);
        await(() -> column(goods, R.id.tv_price).equals(Arrays.asList("￥950元")));

        // delete my vehicle
        ((ViewPager) mine.findViewById(R.id.vp_look_object_monitor)).setCurrentItem(0);
        Screens.list(cars.getView()).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> Screens.rows(cars.getView()) == 0);
        // The vehicle's row stays in the table with DeleteMark set to "1", while the list shows no
        // rows.
        assertEquals("1", backend.server().rows("YN_FindCar").get(0).get("DeleteMark").getAsString());
    }
}
