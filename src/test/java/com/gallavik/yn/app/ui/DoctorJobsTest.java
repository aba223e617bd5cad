package com.gallavik.yn.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.ui.activity.AgricultureDoctorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The plant doctor's jobs: the hub, the encyclopedia, the diagnosis, questions to experts. */
@RunWith(RobolectricTestRunner.class)
public class DoctorJobsTest {
    @Rule
    public StubBackend backend = new StubBackend();

    /** Starts the screen the intent names and waits until its list holds count rows. */
    private static ListView listOf(Intent intent, int count) throws InterruptedException {
        Activity screen = Robolectric.buildActivity(AgricultureDoctorActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.list_diagnosis);
        StubBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void diagnosisGoesFromTypeToTickedSymptomsToLikelyDiseases() throws Exception {
        ListView types = listOf(null, 3);
        assertEquals("水稻", types.getAdapter().getItem(0));
        shadowOf(types).performItemClick(0);
        Activity typeScreen = (Activity) types.getContext();
        ListView symptoms = listOf(shadowOf(typeScreen).getNextStartedActivity(), 5);
        Activity symptomScreen = (Activity) symptoms.getContext();

        symptomScreen.findViewById(R.id.btn_diagnosis).performClick();
        assertEquals(symptomScreen.getString(R.string.please_choose_symptom), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(symptomScreen).getNextStartedActivity());

        shadowOf(symptoms).performItemClick(0);
        shadowOf(symptoms).performItemClick(4);
        symptomScreen.findViewById(R.id.btn_diagnosis).performClick();
        ListView diagnosis = listOf(shadowOf(symptomScreen).getNextStartedActivity(), 2);
        assertTrue(diagnosis.getAdapter().getItem(0).toString().startsWith("稻瘟病（50%）"));
        assertTrue(diagnosis.getAdapter().getItem(1).toString().startsWith("稻飞虱（50%）"));
    }
}
