/*
 * Robolectric tests cover the rural employment list and a job's detail against the stub backend.
 * The list, the filters, the located area and a refresh are driven through one
 * RuralEmploymentActivity. rows and choose come from ProductJobsTest: the list's child 0 is the
 * header that holds the filter tabs, so job rows are read from index 1 on. The located district
 * comes from a system property set only around the application's location start.
 */
package com.gallavik.yn.app.ui;

import static com.gallavik.yn.app.ui.ProductJobsTest.choose;
import static com.gallavik.yn.app.ui.ProductJobsTest.rows;
import static com.gallavik.yn.app.ui.Steps.tapRow;
import static com.gallavik.yn.app.ui.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.app.MyApplication;
import com.gallavik.yn.app.ui.activity.AreaChooseActivity;
import com.gallavik.yn.app.ui.activity.RuralEmploymentActivity;
import com.gallavik.yn.app.ui.activity.RuralEmplymentDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.allenex.view.RefreshRecyclerView;

/** Rural employment, through the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class EmploymentJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own StubBackend and its own
     * tables.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /** Job 1: jobs paged, narrowed by direction, salary and source, then by the located city; refresh. */
    @Test
    public void jobsNarrowedByMenuAndArea() throws Exception {
        // The located district is supplied through this property; the finally clears it so it
        // cannot leak into later tests.
        System.setProperty("yn.location.district", "安宁市");
        try {
            MyApplication.getInstance().startLocation();
            // Runs the posted main-looper work, so the location result lands while the property is
            // still set.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.clearProperty("yn.location.district");
        }
        RuralEmploymentActivity screen = Robolectric.setupActivity(RuralEmploymentActivity.class);
        // Unfiltered, the list is expected to hold all 18 jobs.
        RecyclerView list = rows(screen, R.id.recycler_view, 18);
        // The filter tabs sit in the header that is the list's first child.
        ViewGroup tabs = (ViewGroup) list.getChildAt(0).findViewById(R.id.high_product_fixedtabindicator);
        assertEquals("果园采摘工", text(list, 1, R.id.tv_job_name));
        assertEquals("3000-5000", text(list, 1, R.id.tv_job_money));
        assertEquals("58同城", text(list, 1, R.id.tv_job_source));
        assertTrue(text(list, 1, R.id.tv_job_date).matches("\\d{4}-\\d{2}-\\d{2}"));

        // Each choose picks an entry from one tab: entry 9 of the first tab leaves 3 jobs and
        // entry 0 brings back all 18; entry 1 of the second tab and then entry 4 of the third
        // leave 3 and then 2 jobs.
        choose(screen, tabs, 0, 9);
        list = rows(screen, R.id.recycler_view, 3);
        // The chosen entry's text replaces the tab's label.
        assertEquals("农林牧渔", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("茶园管理员", text(list, 2, R.id.tv_job_name));
        choose(screen, tabs, 0, 0);
        rows(screen, R.id.recycler_view, 18);
        choose(screen, tabs, 1, 1);
        rows(screen, R.id.recycler_view, 3);
        choose(screen, tabs, 2, 4);
        list = rows(screen, R.id.recycler_view, 2);
        assertEquals("农家乐厨师", text(list, 1, R.id.tv_job_name));
        assertEquals("面点师", text(list, 2, R.id.tv_job_name));

        screen.findViewById(R.id.layout_location).performClick();
        Intent choose = shadowOf(screen).getNextStartedActivity();
        Activity areas = Robolectric.buildActivity(AreaChooseActivity.class, choose).setup().get();
        // The located area's entry is tapped, and the chooser's result intent is handed back to
        // the list by hand, since Robolectric does not deliver it.
        areas.findViewById(R.id.tv_loc_area).performClick();
        shadowOf(screen).receiveResult(choose, Activity.RESULT_OK, shadowOf(areas).getResultIntent());
        assertEquals("安宁市", text(screen, R.id.tv_location));
        // Narrowing to the located city leaves one of the two jobs.
        list = rows(screen, R.id.recycler_view, 1);
        assertEquals("农家乐厨师", text(list, 1, R.id.tv_job_name));

        // A copy of the first job gets a new id and area code 530181; the two rows expected after
        // refresh show it passes the current filters.
        JsonObject job = backend.server().rows("YN_EmployServer").get(0).deepCopy();
        job.addProperty("EmploySerId", "job-19");
        job.addProperty("EmployJob", "农家乐帮厨");
        job.addProperty("AreaCode", "530181");
        job.addProperty("salary", "面议");
        job.addProperty("dtSource", "云南人才网");
        backend.server().rows("YN_EmployServer").add(job);
        // Refresh reloads with the filters kept, so the added job shows up.
        screen.refresh();
        list = rows(screen, R.id.recycler_view, 2);
        assertEquals("农家乐帮厨", text(list, 1, R.id.tv_job_name));
    }

    /** Job 2: a job's detail; the dial button calls the company. */
    @Test
    public void jobDetailDialsTheCompany() throws Exception {
        RuralEmploymentActivity screen = Robolectric.setupActivity(RuralEmploymentActivity.class);
        // tapRow returns the intent the tap on row 2, the second job, started.
        Intent open = tapRow(rows(screen, R.id.recycler_view, 18), 2);
        Activity detail = Robolectric.buildActivity(RuralEmplymentDetailActivity.class, open).setup().get();
        assertEquals("就业详情", text(detail, R.id.ztitlebar_title));
        assertEquals("建筑钢筋工", text(detail, R.id.tv_emplyment_name));
        assertEquals("2000-3000", text(detail, R.id.tv_emplyment_salary));
        assertTrue(text(detail, R.id.tv_emplyment_date).matches("发布时间：\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("地址：云南省昆明建工集团", text(detail, R.id.tv_company_address));
        // Requirements and benefits are shown in one view, each under a heading and divided by a
        // blank line.
        assertEquals("岗位要求：\n身体健康，能吃苦耐劳，有相关经验者优先。\n\n福利待遇：\n包吃住，按月发工资。", text(detail, R.id.tv_emplyment_req));
        assertEquals("昆明建工集团", text(detail, R.id.tv_company_name));
        assertEquals("0871-65000002", text(detail, R.id.tv_company_tel));
        // The dial button uses ACTION_DIAL with a tel: URI, which opens the dialer and places no
        // call.
        detail.findViewById(R.id.img_company_tel).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0871-65000002", dial.getDataString());
    }

    /** Job 3: offline, the screen says so and neither the loading dialog nor a pull's spinner stays. */
    @Test
    public void offlineTheScreenSaysSoAndStaysUsable() throws Exception {
        // The finally turns the network back on even when an assertion fails.
        Steps.network(false);
        try {
            RuralEmploymentActivity screen = Robolectric.setupActivity(RuralEmploymentActivity.class);
            assertEquals(screen.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            SwipeRefreshLayout pull = ((RefreshRecyclerView) screen.findViewById(R.id.recycler_view)).getSwipeRefreshLayout();
            // Sets the spinner on as a pull would; the failed refresh must turn it off.
            pull.setRefreshing(true);
            screen.refresh();
            assertFalse(pull.isRefreshing());
        } finally {
            Steps.network(true);
        }
    }
}
