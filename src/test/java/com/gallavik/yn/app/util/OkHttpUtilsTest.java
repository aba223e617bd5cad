package com.gallavik.yn.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;

import okhttp3.FormBody;

/** A request sent with OkHttpUtils comes back to the screen's onResult / onError on the UI thread. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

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
            thread = Thread.currentThread();
        }

        @Override
        public void onError(String error) {
            this.error = error;
            thread = Thread.currentThread();
        }
    }

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            byte[] answer = ("posted " + body).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void waitFor(Screen screen) throws InterruptedException {
        for (int i = 0; i < 500 && screen.thread == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void answerReachesOnResultOnTheUiThread() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        OkHttpUtils.post(base + "/echo", new FormBody.Builder().add("account", "13812345678").build(), screen);
        waitFor(screen);
        assertEquals("posted account=13812345678", screen.result);
        assertSame(Looper.getMainLooper().getThread(), screen.thread);
    }

    @Test
    public void httpErrorReachesOnErrorWithItsCode() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        OkHttpUtils.get(base + "/missing", screen);
        waitFor(screen);
        assertEquals("404", screen.error);
        assertSame(Looper.getMainLooper().getThread(), screen.thread);
    }
}
