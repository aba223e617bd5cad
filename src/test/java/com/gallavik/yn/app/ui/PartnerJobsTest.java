/*
 * Drives the partner-finding screens under Robolectric the way a user would, against a StubBackend
 * whose server rows in table YN_SforMate each test reads or changes directly. Every test starts
 * signed out, and the tests that publish or list their own profiles sign in first. Each screen
 * keeps its list in one fragment per gender: tab finds that fragment by its man_tag argument, and
 * names reads the row names from it. Robolectric only records the activities a screen starts, so
 * each step builds the next screen from the Intent the last one recorded. await polls until an
 * asynchronous load has shown its rows.
 */
package com.gallavik.yn.app.ui;

import static com.gallavik.yn.app.ui.Steps.text;
import static com.gallavik.yn.app.StubBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.ui.activity.LoginActivity;
import com.gallavik.yn.app.ui.activity.LookForObjectActivity;
import com.gallavik.yn.app.ui.activity.MyLookForObjectActivity;
import com.gallavik.yn.app.ui.activity.ObjectDetailActivity;
import com.gallavik.yn.app.ui.activity.PictureDetailActivity;
import com.gallavik.yn.app.ui.activity.PublishObjectActivity;
import com.gallavik.yn.app.ui.fragment.LookForObjectFragment;
import com.gallavik.yn.app.ui.fragment.MyLookForObjectFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Partner finding, as a user goes through it against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class PartnerJobsTest {
    /**
     * JUnit makes a new test object for each test method, so this rule gives every test its own
     * StubBackend instance.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    @Before
    public void signedOut() {
        // Runs before every test, which is what lets aProfileWithoutAPhoneCannotBeDialled reach
        // the login prompt; tests that need a user must call Screens.signIn themselves.
        Screens.signOut();
    }

    /**
     * Returns the first fragment of the given type whose man_tag argument equals gender, for
     * example "女" for the women's tab. getArguments is read only from fragments of that type, so
     * those fragments must carry arguments. With no match the test fails with an AssertionError.
     */
    private static <T extends Fragment> T tab(Activity activity, Class<T> type, String gender) {
        // The activity must be a support FragmentActivity, or this cast throws a
        // ClassCastException.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && gender.equals(f.getArguments().getString("man_tag"))) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + gender);
    }

    /**
     * Reads the tv_name text of each row that the fragment's list shows at the moment of the call.
     */
    private static List<String> names(Fragment list) {
        return Screens.texts(Screens.list(list.getView()), R.id.tv_name);
    }

    @Test
    public void browseProfilesByGenderAndOpenOne() throws Exception {
        // Adds nine women copied from seeded row 2, so with the two seeded women there are eleven.
        // Each copy gets its own MateId, w-0 to w-8, and a 2020 date whose seconds run from 10 to
        // 18. deepCopy leaves the seeded row itself unchanged.
        for (int i = 0; i < 9; i++) {
            JsonObject woman = backend.server().rows("YN_SforMate").get(2).deepCopy();
            woman.addProperty("MateId", "w-" + i);
            woman.addProperty("CreateDate", "2020-01-01 00:00:" + (10 + i));
            backend.server().rows("YN_SforMate").add(woman);
        }
        Activity activity = Robolectric.buildActivity(LookForObjectActivity.class).setup().get();
        LookForObjectFragment men = tab(activity, LookForObjectFragment.class, "男");
        LookForObjectFragment women = tab(activity, LookForObjectFragment.class, "女");
        // The women's first load shows ten of the eleven rows, and the next step needs that load
        // finished before it scrolls for the rest.
        await(() -> names(men).size() == 1 && Screens.rows(women.getView()) == 10);
        // The two seeded women still head the list, ahead of the 2020-dated copies.
        assertEquals(Arrays.asList("李芳", "王丽"), names(women).subList(0, 2));
        // Scrolling to position 10 makes the list ask for its next page, which brings in the
        // eleventh woman.
        Screens.list(women.getView()).scrollToPosition(10);
        await(() -> Screens.rows(women.getView()) == 11);
        // 1.7 km from the user's default place (Kunming)
        assertEquals("距离我1.75公里", Screens.texts(Screens.list(men.getView()), R.id.tv_diatance).get(0));

        // The click only records an Intent; building ObjectDetailActivity from that Intent is what
        // opens the detail screen.
        Screens.list(men.getView()).getChildAt(0).performClick();
        Activity detail = Robolectric.buildActivity(ObjectDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("张农", text(detail, R.id.tv_name));
        assertEquals("28岁", text(detail, R.id.tv_age));
        assertEquals("善良孝顺", text(detail, R.id.tv_wanted_object));
        assertEquals("一起把日子过好", text(detail, R.id.tv_love_say));
        // The photo pager sits inside the banner view, so Screens.find searches the banner for the
        // ViewPager; an adapter count of one means the profile has one photo.
        ViewPager photos = Screens.find(detail.findViewById(R.id.convenientbanner), ViewPager.class);
        assertEquals(1, photos.getAdapter().getCount());
        photos.getChildAt(0).findViewById(R.id.img_header).performClick();
        assertEquals(PictureDetailActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // This profile has a phone number, so the contact button starts an Intent with a tel: URI.
        Screens.tap(detail.findViewById(R.id.btn_contract));
        assertEquals("tel:13800000001", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void aProfileWithoutAPhoneCannotBeDialled() throws Exception {
        Activity activity = Robolectric.buildActivity(LookForObjectActivity.class).setup().get();
        LookForObjectFragment women = tab(activity, LookForObjectFragment.class, "女");
        // Waits for both seeded women; the row at index 1 is the profile that has no phone.
        await(() -> names(women).size() == 2);
        Screens.list(women.getView()).getChildAt(1).performClick();
        Activity detail = Robolectric.buildActivity(ObjectDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Screens.tap(detail.findViewById(R.id.btn_contract));
        assertEquals("对方并没有公开联系方式", ShadowToast.getTextOfLatestToast());
        // and the floating button sends a signed-out user to log in
        women.getView().findViewById(R.id.FabPlus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The login screen can be started later from the looper, so this polls with peek, which
        // leaves the Intent in place for the next line to take.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishMyProfileWithPhotosThenItIsListed() throws Exception {
        Screens.signIn();
        Activity activity = Robolectric.buildActivity(LookForObjectActivity.class).setup().get();
        LookForObjectFragment women = tab(activity, LookForObjectFragment.class, "女");
        await(() -> names(women).size() == 2);
        women.getView().findViewById(R.id.FabPlus).performClick();
        // While signed in, FabPlus starts the form for a result; keeping the IntentForResult lets
        // the result be handed back later.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        Activity form = Robolectric.buildActivity(PublishObjectActivity.class, asked.intent).setup().get();
        String[][] fields = {{"et_name", "赵敏"}, {"et_age", "25"}, {"et_height", "163"}, {"et_weight", "51"},
                {"et_work", "果农"}, {"et_love", "登山"}, {"et_self_content", "爱笑"}, {"et_wanted_object", "勤快"}};
        // Each field is looked up by its resource name, so one table fills eight EditTexts.
        // et_love_say is not in the table, so the first publish is refused with a toast.
        for (String[] field : fields) {
            ((EditText) form.findViewById(form.getResources().getIdentifier(field[0], "id", form.getPackageName()))).setText(field[1]);
        }
        Screens.tap(form.findViewById(R.id.btn_publish));
        assertEquals("爱情宣言不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_love_say)).setText("执子之手");
        // Degree choice 3 shows up in the server row as 大专.
        Screens.pick(form.findViewById(R.id.tv_degree), 3);
        GridView grid = form.findViewById(R.id.gridview_photo_list);
        Screens.pickPhotos(form, grid, "me1.png", "me2.png");
        // the second photo is taken out again before publishing
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.img_remove).performClick();
        Screens.tap(form.findViewById(R.id.btn_publish));
        // A successful publish finishes the form, so isFinishing marks the save as done.
        await(form::isFinishing);
        // The new profile is the server's row 0. Its Gender is 女, the tab the form was opened
        // from, and its ';'-separated MImage names one photo.
        JsonObject mine = backend.server().rows("YN_SforMate").get(0);
        assertEquals("赵敏", mine.get("MName").getAsString());
        assertEquals("女", mine.get("Gender").getAsString());
        assertEquals("大专", mine.get("Education").getAsString());
        assertEquals(1, mine.get("MImage").getAsString().split(";").length);

        // Robolectric does not return results by itself, so the form's result code is passed back
        // to the list screen. The list then reloads with the new profile first.
        shadowOf(activity).receiveResult(asked.intent, shadowOf(form).getResultCode(), null);
        await(() -> names(women).equals(Arrays.asList("赵敏", "李芳", "王丽")));
    }

    @Test
    public void myProfilesAreMineAndCanBeUpdatedAndDeleted() throws Exception {
        Screens.signIn();
        Activity mine = Robolectric.buildActivity(MyLookForObjectActivity.class).setup().get();
        // The signed-in user owns one man's profile and no woman's.
        MyLookForObjectFragment men = tab(mine, MyLookForObjectFragment.class, "男");
        MyLookForObjectFragment women = tab(mine, MyLookForObjectFragment.class, "女");
        await(() -> names(men).size() == 1);
        assertEquals(Arrays.asList("张农"), names(men));
        assertEquals(0, Screens.rows(women.getView()));

        // A long click opens a menu dialog, where tv_content1 opens the edit form and tv_content2
        // deletes the profile.
        Screens.list(men.getView()).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_content1).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(mine).getNextStartedActivityForResult();
        Activity form = Robolectric.buildActivity(PublishObjectActivity.class, asked.intent).setup().get();
        // The form opens already filled from the profile.
        assertEquals("张农", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        GridView grid = form.findViewById(R.id.gridview_photo_list);
        // Waits until the grid has two cells, so the profile's existing picture is in place before
        // another is added.
        await(() -> grid.getAdapter().getCount() == 2);
        ((EditText) form.findViewById(R.id.et_work)).setText("养蜂人");
        // one more photo beside the one the profile has
        Screens.pickPhotos(form, grid, "bees.png");
        Screens.tap(form.findViewById(R.id.btn_publish));
        await(form::isFinishing);
        // The saved row keeps MateId o-1, so an edit updates the row in place rather than adding a
        // new one. MImage now lists two pictures.
        JsonObject saved = backend.server().rows("YN_SforMate").get(0);
        assertEquals("o-1", saved.get("MateId").getAsString());
        assertEquals("养蜂人", saved.get("Memploee").getAsString());
        assertEquals(2, saved.get("MImage").getAsString().split(";").length);

        shadowOf(mine).receiveResult(asked.intent, shadowOf(form).getResultCode(), null);
        await(() -> Screens.rows(men.getView()) == 1);
        Screens.list(men.getView()).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_content2).performClick();
        // Deleting empties the men's list and shows a success toast, and the server goes from its
        // three seeded rows to two.
        await(() -> Screens.rows(men.getView()) == 0 && ShadowToast.showedToast("删除成功"));
        assertEquals(2, backend.server().rows("YN_SforMate").size());
    }

    @Test
    public void aRefreshedListShowsOnlyEachProfilesOwnDetails() throws Exception {
        Activity activity = Robolectric.buildActivity(LookForObjectActivity.class).setup().get();
        LookForObjectFragment women = tab(activity, LookForObjectFragment.class, "女");
        await(() -> names(women).size() == 2);
        // a profile published without a degree, newer than the two shown
        JsonObject woman = backend.server().rows("YN_SforMate").get(1).deepCopy();
        woman.addProperty("MateId", "w-new");
        woman.addProperty("MName", "赵敏");
        woman.addProperty("Education", "");
        woman.addProperty("CreateDate", backend.server().rows("YN_SforMate").get(0).get("CreateDate").getAsString());
        backend.server().rows("YN_SforMate").add(woman);
        // refresh reloads the women's list from the server.
        women.refresh();
        await(() -> names(women).equals(Arrays.asList("赵敏", "李芳", "王丽")));
        // The new row's blank degree stays blank in row 0 and does not show the degree of another
        // profile.
        assertEquals(Arrays.asList("", "大专", "本科"), Screens.texts(Screens.list(women.getView()), R.id.tv_degree));
    }

    @Test
    public void myProfilesReloadAfterAnEditOnARecreatedScreen() throws Exception {
        Screens.signIn();
        // Keeps the controller so that the activity can be recreated, as a rotation would do.
        ActivityController<MyLookForObjectActivity> controller = Robolectric.buildActivity(MyLookForObjectActivity.class).setup();
        await(() -> names(tab(controller.get(), MyLookForObjectFragment.class, "男")).size() == 1);
        // the phone is turned, then a profile is edited
        controller.recreate();
        // Recreation makes new fragments, so the tab is looked up again on the new activity.
        Activity mine = controller.get();
        MyLookForObjectFragment men = tab(mine, MyLookForObjectFragment.class, "男");
        await(() -> names(men).equals(Arrays.asList("张农")));
        Screens.list(men.getView()).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_content1).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(mine).getNextStartedActivityForResult();
        // The edit form is never built here. The server row is renamed directly and RESULT_OK is
        // handed back, and the recreated screen must then reload the list.
        backend.server().rows("YN_SforMate").get(0).addProperty("MName", "张小农");
        shadowOf(mine).receiveResult(asked.intent, Activity.RESULT_OK, null);
        await(() -> names(men).equals(Arrays.asList("张小农")));
    }
}
