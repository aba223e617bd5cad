/*
 * Sends OkHttpUtils requests to the StubBackend rule from a minimal BaseActivity and checks where
 * the answer lands. Screen stores whatever reaches onResult or onError, together with the thread
 * that delivered it. Each test waits until that thread is set, compares it with the main looper's
 * thread, then reads the stored answer.
 */
package com.gallavik.yn.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.base.BaseActivity;
import com.gallavik.yn.app.model.bean.UserInfor;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;

/** A request sent with OkHttpUtils comes back to the screen's onResult / onError on the UI thread. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Uses a bare loading layout with no views or events of its own; it only records the
     * callbacks.
     */
    public static class Screen extends BaseActivity {
        String result;
        String error;
        Thread thread;

        @Override
        protected int getLayout() {
            return R.layout.layout_loading;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initEvent() {
        }

        @Override
        public void onResult(String result) {
            this.result = result;
            // The thread is written after the result because the test waits on thread and then
            // reads result.
            thread = Thread.currentThread();
        }

        @Override
        public void onError(String error) {
            this.error = error;
            thread = Thread.currentThread();
        }
    }

    @Test
    public void answerReachesOnResultOnTheUiThread() throws Exception {
        final Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        OkHttpUtils.post("http://server.example//Login/MobileCheckLogin", new FormBody.Builder()
                .add("account", "13800000001").add("Password", Md5Util.MD5("123456").toLowerCase())
                .add("key", "YOUR_API_KEY").build(), screen);
        StubBackend.await(() -> screen.thread != null);
        assertSame(Looper.getMainLooper().getThread(), screen.thread);
        UserInfor user = new Gson().fromJson(screen.result, UserInfor.class);
        assertEquals("3", user.getCode());
        assertEquals("张农", user.getName());
        assertEquals("用户", user.getUserType());
        assertEquals("530103", user.getAreaCode());
    }

    @Test
    public void httpErrorReachesOnErrorWithItsCode() throws Exception {
        final Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // An unknown path on the stub gives HTTP 404, which reaches onError as its code in text,
        // not onResult.
        OkHttpUtils.get("http://apk.example/apk/missing.txt", screen);
        StubBackend.await(() -> screen.thread != null);
        assertSame(Looper.getMainLooper().getThread(), screen.thread);
        assertEquals("404", screen.error);
    }
}
