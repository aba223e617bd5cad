package com.gallavik.yn.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;

import com.gallavik.yn.app.app.MyApplication;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app's MyApplication for the tests (robolectric.properties names it). After each test it waits until the X5
 * SDK's handler thread has done its queued work: that thread outlives the test, and a preferences write of it that
 * is still queued when Robolectric clears the write queue between tests never ends, holding a lock that the next
 * test's QbSdk.initX5Environment waits for.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && "TbsHandlerThread".equals(thread.getName())) {
                shadowOf(((HandlerThread) thread).getLooper()).idle();
            }
        }
    }
}
