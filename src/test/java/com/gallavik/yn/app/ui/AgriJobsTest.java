package com.gallavik.yn.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.ui.activity.CommonListActivity;

import cn.allenex.view.RefreshRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 17: agricultural technology and farmer services. */
@RunWith(RobolectricTestRunner.class)
public class AgriJobsTest {
    @Rule
    public StubBackend backend = new StubBackend();

    /** The screens nothing starts compile and open: the demo list and the popular-science list. */
    @Test
    public void unstartedListsOpen() throws Exception {
        CommonListActivity demo = Robolectric.setupActivity(CommonListActivity.class);
        RecyclerView list = ((RefreshRecyclerView) demo.findViewById(R.id.recycler_view)).getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView first = (TextView) list.getChildAt(0).findViewById(R.id.tv_common);
        assertEquals("item0", first.getText().toString());
        list.getChildAt(0).performClick();
        assertEquals("item0000000", ShadowToast.getTextOfLatestToast());
    }
}
