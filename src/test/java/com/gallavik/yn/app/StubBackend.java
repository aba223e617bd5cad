package com.gallavik.yn.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallavik.yn.app.app.MyApplication;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test rule: {@code @Rule public StubBackend backend = new StubBackend();} points the app at the stub
 * backend (stubs/server) with its seed data, fresh for every test.
 */
public class StubBackend extends ExternalResource {
    /** One per class loader: each Robolectric sandbox starts its own and points the proxy at it. */
    private static StubServer server;

    @Override
    protected void before() throws Throwable {
        if (server == null) server = StubServer.start();
        server.install();
        server.reset();
    }

    /** Answers still on their way belong to this test: they land here, not in the next test's start. */
    @Override
    protected void after() {
        try {
            await(() -> MyApplication.getInstance().getHttpClient().dispatcher().runningCallsCount() == 0);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public StubServer server() {
        return server;
    }

    /** The code in the last text message the app sent, or null. */
    public String lastSmsCode() {
        return server.lastSmsCode();
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads); fails after 30 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 30 s");
            Thread.sleep(10);
        }
    }
}
