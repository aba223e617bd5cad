package com.gallavik.yn.app.util;

import com.gallavik.yn.app.app.MyApplication;

import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends the app's requests with MyApplication's client; the answer goes to the callback on
 * OkHttp's thread (BaseActivity and BaseFragment move it to the UI thread).
 */
public class OkHttpUtils {

    public static void post(String url, RequestBody body, Callback callback) {
        MyApplication.getInstance().getHttpClient()
                .newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }

    public static void get(String url, Callback callback) {
        MyApplication.getInstance().getHttpClient()
                .newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
