/*
 * Checks that JumpUtil.jump starts the given activity class and passes the title as the
 * intent_title extra, both read from the intent Robolectric recorded.
 */
package com.gallavik.yn.app.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JumpUtilTest {
    @Test
    public void jumpStartsTheScreenWithItsTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtil.jump(activity, Activity.class, "title");
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("title", next.getStringExtra("intent_title"));
        assertEquals(Activity.class.getName(), next.getComponent().getClassName());
    }
}
