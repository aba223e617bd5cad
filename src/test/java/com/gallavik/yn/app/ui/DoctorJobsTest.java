/*
 * Robolectric tests drive the plant-doctor screens end to end: the hub, the pest encyclopedia, the
 * three-level diagnosis, the question form and a farmer's own questions. They run against a
 * StubBackend rule that serves tables such as YN_PestDis and YN_Question and keeps what the
 * screens post. Robolectric records a started intent without launching it, so each test builds the
 * next activity from the intent the previous one started. Two kinds of state are shared:
 * preferences, which clearPreferences wipes around every test, and the stub's tables, which some
 * tests change before opening a screen. Steps helpers act as the user, and StubBackend.await polls
 * until asynchronous loads land.
 */
package com.gallavik.yn.app.ui;

import static com.gallavik.yn.app.ui.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.ui.activity.AgAskActivity;
import com.gallavik.yn.app.ui.activity.AgricultureDoctorActivity;
import com.gallavik.yn.app.ui.activity.AskDetailActivity;
import com.gallavik.yn.app.ui.activity.CommonSearchActivity;
import com.gallavik.yn.app.ui.activity.DiseaseActivity;
import com.gallavik.yn.app.ui.activity.LoginActivity;
import com.gallavik.yn.app.ui.activity.MyAskActivity;
import com.gallavik.yn.app.ui.activity.PlantDiseaseDetailActivity;
import com.gallavik.yn.app.ui.activity.PlantDiseaseListActivity;
import com.gallavik.yn.app.ui.activity.PlantDiseasesBKActivity;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.google.gson.JsonObject;
import com.zyl.widget.banner.ConvenientBanner;

import cn.allenex.view.RefreshRecyclerView;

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

import java.util.ArrayList;
import java.util.List;

/** The plant doctor's jobs: the hub, the encyclopedia, the diagnosis, questions to experts. */
@RunWith(RobolectricTestRunner.class)
public class DoctorJobsTest {
    /**
     * JUnit makes a new test instance for each method, so every test gets its own StubBackend and
     * its own tables.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /** Logged out, no area chosen, before and after: the preferences outlive a test. */
    @Before
    @After
    public void clearPreferences() {
        ZPreferenceUtils.clearPreference(RuntimeEnvironment.getApplication());
    }

    /** Starts the screen the intent names and waits until its list holds count rows. */
    private static ListView listOf(Intent intent, int count) throws InterruptedException {
        // setup() runs create, start and resume, so the screen's load has begun by the time the
        // list is looked up; the diagnosis test passes a null intent for its first screen, which
        // then lists crop types.
        Activity screen = Robolectric.buildActivity(AgricultureDoctorActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.list_diagnosis);
        // The adapter can be set before its rows arrive, so the wait needs both a non-null adapter
        // and the exact row count.
        StubBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** The screen the tap on the view opens. */
    private static String opens(Activity screen, int id) {
        click(screen, id);
        // getNextStartedActivity takes the recorded intent off the queue, so each call sees only
        // the tap just made; if the tap started nothing, this chain fails with a
        // NullPointerException.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void hubOpensEncyclopediaDiagnosisSearchAndTheQuestionFormOnceLoggedIn() throws Exception {
        // The controller is kept, not just the activity, so the hub can be paused and resumed
        // after login further down.
        ActivityController<DiseaseActivity> controller = Robolectric.buildActivity(DiseaseActivity.class).setup();
        DiseaseActivity hub = controller.get();
        assertEquals(PlantDiseasesBKActivity.class.getName(), opens(hub, R.id.layout_ag_bk));
        assertEquals(AgricultureDoctorActivity.class.getName(), opens(hub, R.id.layout_ag_cure));
        // The search tap is checked by hand instead of through opens, because its intent must also
        // carry the title extra.
        click(hub, R.id.et_search);
        Intent search = shadowOf(hub).getNextStartedActivity();
        assertEquals(CommonSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("病虫害", search.getStringExtra("intent_title"));
        // Logged out, the question entry sends the user to login instead of to the form.
        assertEquals(LoginActivity.class.getName(), opens(hub, R.id.layout_ag_ask));
        login("13800000001");
        // The test expects the form only after this pause and resume, so the hub must take account
        // of the login that Steps stored across this cycle.
        controller.pause().resume();
        assertEquals(AgAskActivity.class.getName(), opens(hub, R.id.layout_ag_ask));
    }

    @Test
    public void diagnosisGoesFromTypeToTickedSymptomsToLikelyDiseases() throws Exception {
        // With no intent, the screen lists the stub's three crop types, and the first of them is
        // checked by value.
        ListView types = listOf(null, 3);
        assertEquals("水稻", types.getAdapter().getItem(0));
        // Tapping a type starts the same activity class again; its intent becomes the second
        // level, the list of five symptoms.
        shadowOf(types).performItemClick(0);
        // listOf returns only the list, so the hosting activity is recovered from the list's
        // context.
        Activity typeScreen = (Activity) types.getContext();
        ListView symptoms = listOf(shadowOf(typeScreen).getNextStartedActivity(), 5);
        Activity symptomScreen = (Activity) symptoms.getContext();

        // With no symptom ticked, diagnosing shows a toast and starts nothing, as the null from
        // getNextStartedActivity shows.
        symptomScreen.findViewById(R.id.btn_diagnosis).performClick();
        assertEquals(symptomScreen.getString(R.string.please_choose_symptom), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(symptomScreen).getNextStartedActivity());

        // Ticks the first and the last of the five symptoms.
        shadowOf(symptoms).performItemClick(0);
        shadowOf(symptoms).performItemClick(4);
        symptomScreen.findViewById(R.id.btn_diagnosis).performClick();
        // The third level is AgricultureDoctorActivity again, built from the intent the diagnose
        // button started, and it is expected to list two diseases.
        ListView diagnosis = listOf(shadowOf(symptomScreen).getNextStartedActivity(), 2);
        // With these two symptoms ticked, each disease is shown at 50%; the rows are matched by
        // prefix because more text follows.
        assertTrue(diagnosis.getAdapter().getItem(0).toString().startsWith("稻瘟病（50%）"));
        assertTrue(diagnosis.getAdapter().getItem(1).toString().startsWith("稻飞虱（50%）"));
    }

    @Test
    public void encyclopediaOpensACropsPestsPageByPageAndAPestsPicturesAndText() throws Exception {
        // The test adds to the list that rows returns and expects the stub to serve those
        // additions, so pests changed here reach the screen.
        List<JsonObject> pests = backend.server().rows("YN_PestDis");
        List<String> cabbage = new ArrayList<>();
        // Builds the crop's 17 expected titles: indexes 0 to 2 are the stub's own pests, and 3 to
        // 16 add copies of the third with new ids and numbered titles, e.g. i = 5 adds pd-more5
        // titled with suffix 5.
        for (int i = 0; i < 17; i++) {
            if (i >= 3) {
                // deepCopy keeps the stub's third pest unchanged when the copy's id and title are
                // overwritten.
                JsonObject more = pests.get(2).deepCopy();
                more.addProperty("PestDisId", "pd-more" + i);
                more.addProperty("title", "菜青虫" + i);
                pests.add(more);
            }
            cabbage.add(i < 3 ? pests.get(i).get("title").getAsString() : "菜青虫" + i);
        }
        PlantDiseasesBKActivity bk = Robolectric.buildActivity(PlantDiseasesBKActivity.class).setup().get();
        TabLayout tabs = bk.findViewById(R.id.tab_plant_disease);
        assertEquals(4, tabs.getTabCount());
        assertEquals("蔬菜", tabs.getTabAt(0).getText());
        ViewPager pages = bk.findViewById(R.id.vp_plant_disease);
        // Reaches the crop grid through the fragment that the pager adapter gives for page 0,
        // which must already have its view.
        GridView crops = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView()
                .findViewById(R.id.grid_farmer_service);
        assertEquals("白菜", crops.getAdapter().getItem(0));
        // Tapping the first crop starts the pest list, which is built from that intent below.
        shadowOf(crops).performItemClick(0);

        PlantDiseaseListActivity list = Robolectric.buildActivity(PlantDiseaseListActivity.class,
                shadowOf(bk).getNextStartedActivity()).setup().get();
        // All 17 titles are expected in this order: the stub's three pests first, then the copies
        // in the order they were added.
        awaitTitles(list, R.id.tv_plant_disease_title, cabbage.toArray(new String[0]));
        // The pest is opened by its title row, not by position.
        row(list, R.id.tv_plant_disease_title, "白菜软腐病").performClick();

        PlantDiseaseDetailActivity pest = Robolectric.buildActivity(PlantDiseaseDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("白菜软腐病", text(pest, R.id.bch_detail_name));
        assertEquals(2, ((GridView) pest.findViewById(R.id.gridview_plant_disease)).getAdapter().getCount());
        // The pest's text is read back from the shadow's last loadDataWithBaseURL call and checked
        // by substring only.
        assertTrue(shadowOf((WebView) pest.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("拔除病株"));
    }

    @Test
    public void loggedInFarmerAsksAboutACropWithAPhoto() throws Exception {
        login("13800000001");
        AgAskActivity form = Robolectric.buildActivity(AgAskActivity.class).setup().get();
        // The form reports missing fields one at a time: an empty title first, then, once a title
        // is typed, a missing crop type.
        click(form, R.id.btn_publish);
        assertEquals(form.getString(R.string.title_isnot_null), ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_doctor_title, "花椰菜叶片发黄");
        click(form, R.id.btn_publish);
        assertEquals(form.getString(R.string.please_first_choose_plant_type), ShadowToast.getTextOfLatestToast());
        click(form, R.id.tv_plant_type_name);
        // Accepts the crop picker's preselected entry, then runs the posted main-looper work so
        // the name is in the view before it is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("花椰菜", text(form, R.id.tv_plant_type_name));
        type(form, R.id.et_doctor_content, "外叶发黄，有黑色斑点。");
        // pickPhoto is given the backend so the photo's upload goes to the stub.
        pickPhoto(form, backend);
        click(form, R.id.btn_publish);
        // Publishing is asynchronous, so the test polls for the success toast instead of checking
        // it at once.
        StubBackend.await(() -> form.getString(R.string.publish_success).equals(ShadowToast.getTextOfLatestToast()));
        // The new question is expected at index 0, ahead of the stub's own questions.
        JsonObject row = backend.server().rows("YN_Question").get(0);
        assertEquals("花椰菜叶片发黄", row.get("QuestionTitle").getAsString());
        assertEquals("花椰菜", row.get("QuestionType").getAsString());
        assertEquals("u-farmer", row.get("CreateUserId").getAsString());
        // A picture entry is a local name and an uploaded path joined by '|' and ended by ';',
        // e.g. photo.png|upload/123.png; for the one photo picked here.
        assertTrue(row.get("QImage").getAsString().matches("photo.png\\|upload/\\d+.png;"));
    }

    @Test
    public void myQuestionsOpenWithRepliesAndAreEditedAndDeleted() throws Exception {
        login("13800000001");
        MyAskActivity mine = Robolectric.buildActivity(MyAskActivity.class).setup().get();
        // The logged-in farmer is expected to see exactly two questions, in this order.
        awaitTitles(mine, R.id.tv_news_title, "白菜叶子发黄腐烂怎么办", "玉米苗期怎么施肥");

        row(mine, R.id.tv_news_title, "白菜叶子发黄腐烂怎么办").performClick();
        AskDetailActivity question = Robolectric.buildActivity(AskDetailActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        LinearLayout replies = question.findViewById(R.id.layout_reply);
        // Replies are added as child views of the layout, one per reply, so the wait counts
        // children.
        StubBackend.await(() -> replies.getChildCount() == 2);
        assertEquals("钱专家", ((TextView) replies.getChildAt(0).findViewById(R.id.tv_reply_person)).getText().toString());
        // The banner's first child is its ViewPager, which is expected to hold one page per
        // picture of the question, two here.
        assertEquals(2, ((ViewPager) ((ConvenientBanner) question.findViewById(R.id.convenientbanner)).getChildAt(0)).getAdapter().getCount());

        // A long click on the same row opens a menu dialog with update and delete entries.
        row(mine, R.id.tv_news_title, "白菜叶子发黄腐烂怎么办").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).performClick();
        // The editor is started for a result, which the list gets back below.
        Intent edit = shadowOf(mine).getNextStartedActivityForResult().intent;
        AgAskActivity form = Robolectric.buildActivity(AgAskActivity.class, edit).setup().get();
        assertEquals("白菜", text(form, R.id.tv_plant_type_name));
        GridView photos = form.findViewById(R.id.gridview_photo_list);
        // The photo grid is filled asynchronously, so the test waits for its three cells.
        StubBackend.await(() -> photos.getAdapter().getCount() == 3);
        type(form, R.id.et_doctor_title, "白菜外叶发黄根部腐烂");
        click(form, R.id.btn_publish);
        // The form finishes itself once the edit is saved.
        StubBackend.await(form::isFinishing);
        assertEquals(form.getString(R.string.edit_success), ShadowToast.getTextOfLatestToast());
        // Robolectric does not route the editor's result back, so RESULT_OK is delivered by hand;
        // the list then shows the new title.
        shadowOf(mine).receiveResult(edit, Activity.RESULT_OK, null);
        awaitTitles(mine, R.id.tv_news_title, "白菜外叶发黄根部腐烂", "玉米苗期怎么施肥");

        row(mine, R.id.tv_news_title, "玉米苗期怎么施肥").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation in an alert, which is accepted here.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitTitles(mine, R.id.tv_news_title, "白菜外叶发黄根部腐烂");
        assertEquals(mine.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        // The check runs over the whole table's text, so any field still holding q-2 makes it
        // fail.
        assertFalse(backend.server().rows("YN_Question").toString().contains("q-2"));
    }

    /** A question whose picture entry holds only a path, without '|', lists, opens and is edited. */
    @Test
    public void aQuestionWhosePictureEntryLacksItsSeparatorListsOpensAndIsEdited() throws Exception {
        // Rewrites q-1's picture entry in the stub's table before any screen loads it: a single
        // path ended by ';', with no '|'.
        for (JsonObject q : backend.server().rows("YN_Question")) {
            if (q.get("QuestionId").getAsString().equals("q-1")) q.addProperty("QImage", "images/ask_cabbage.png;");
        }
        login("13800000001");
        MyAskActivity mine = Robolectric.buildActivity(MyAskActivity.class).setup().get();
        awaitTitles(mine, R.id.tv_news_title, "白菜叶子发黄腐烂怎么办", "玉米苗期怎么施肥");

        row(mine, R.id.tv_news_title, "白菜叶子发黄腐烂怎么办").performClick();
        AskDetailActivity question = Robolectric.buildActivity(AskDetailActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // That entry still gives the banner exactly one page.
        assertEquals(1, ((ViewPager) ((ConvenientBanner) question.findViewById(R.id.convenientbanner)).getChildAt(0)).getAdapter().getCount());

        row(mine, R.id.tv_news_title, "白菜叶子发黄腐烂怎么办").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).performClick();
        AgAskActivity form = Robolectric.buildActivity(AgAskActivity.class, shadowOf(mine).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("白菜", text(form, R.id.tv_plant_type_name));
        // The edit form likewise shows a single photo cell for it.
        assertEquals(1, ((GridView) form.findViewById(R.id.gridview_photo_list)).getAdapter().getCount());
    }

    /** Offline, a question, the pest list (opened or pulled) and the question form close their loading. */
    @Test
    public void offlineQuestionPestListAndFormCloseTheirLoading() throws Exception {
        login("13800000001");
        MyAskActivity mine = Robolectric.buildActivity(MyAskActivity.class).setup().get();
        awaitTitles(mine, R.id.tv_news_title, "白菜叶子发黄腐烂怎么办", "玉米苗期怎么施肥");
        row(mine, R.id.tv_news_title, "玉米苗期怎么施肥").performClick();
        // The question's intent is taken while online; the network is cut only afterwards, so the
        // detail loads offline.
        Intent question = shadowOf(mine).getNextStartedActivity();
        network(false);

        Robolectric.buildActivity(AskDetailActivity.class, question).setup();
        // The test expects the latest dialog here to be the detail screen's loading dialog, closed
        // after the failed load.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Built with no intent, the pest list still starts a load, and its loading dialog must
        // close too.
        PlantDiseaseListActivity pests = Robolectric.buildActivity(PlantDiseaseListActivity.class).setup().get();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        SwipeRefreshLayout pull = ((RefreshRecyclerView) pests.findViewById(R.id.recycler_view)).getSwipeRefreshLayout();
        // Sets the spinner on by hand, as a pull would, then calls refresh directly; the failed
        // load must turn the spinner off.
        pull.setRefreshing(true);
        pests.refresh();
        assertFalse(pull.isRefreshing());

        // The form is filled in so that publishing gets past validation and reaches the network,
        // where it fails with net_error.
        AgAskActivity form = Robolectric.buildActivity(AgAskActivity.class).setup().get();
        type(form, R.id.et_doctor_title, "花椰菜叶片发黄");
        click(form, R.id.tv_plant_type_name);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(form, R.id.et_doctor_content, "外叶发黄，有黑色斑点。");
        click(form, R.id.btn_publish);
        assertEquals(form.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
