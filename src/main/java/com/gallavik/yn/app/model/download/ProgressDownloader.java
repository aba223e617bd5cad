/*
 * A client is built on each call: download derives one from the app's shared OkHttp client, adding
 * a network interceptor that wraps each response body in a ProgressResponseBody, then enqueues a
 * Range request from startPoint. On OkHttp's worker thread the callback checks the status and save
 * copies the stream into the file at startPoint, so reading the body is what drives the progress
 * reports. A non-2xx status or an I/O error ends in listener.onFailure, also on that worker
 * thread.
 */
package com.gallavik.yn.app.model.download;

import com.gallavik.yn.app.app.MyApplication;
import com.gallavik.yn.app.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads url into destination in the background, from a byte offset on (a Range request), and
 * reports the progress to the listener as the bytes arrive, or the failure.
 */
public class ProgressDownloader {
    private final String url;
    private final File destination;
    private final ProgressResponseBody.ProgressListener listener;

    public ProgressDownloader(String url, File destination, ProgressResponseBody.ProgressListener listener) {
        this.url = url;
        this.destination = destination;
        this.listener = listener;
    }

    public void download(final long startPoint) {
        // newBuilder shares the base client's connection pool and settings, while the interceptor
        // stays on this derived client only.
        OkHttpClient client = MyApplication.getInstance().getHttpClient().newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), listener, startPoint)).build();
                    }
                }).build();
        // "bytes=N-" asks for everything from offset N on, e.g. N = 1000 skips the first 1000
        // bytes; HTTP header names are case-insensitive.
        Request request = new Request.Builder().url(url).header("RANGE", "bytes=" + startPoint + "-").build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.i("ProgressDownloader", e.toString());
                listener.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("Unexpected response " + response.code()));
                    return;
                }
                try {
                    save(response, startPoint);
                } catch (IOException e) {
                    // This is the callback's own onFailure, so the error is logged before it
                    // reaches the listener.
                    onFailure(call, e);
                }
            }
        });
    }

    private void save(Response response, long startPoint) throws IOException {
        File folder = destination.getParentFile();
        if (folder != null) {
            folder.mkdirs();
        }
        InputStream in = response.body().byteStream();
        RandomAccessFile out = null;
        try {
            // "rw" creates the file if needed and keeps its existing bytes, and seek puts the
            // first new byte at startPoint.
            out = new RandomAccessFile(destination, "rw");
            out.seek(startPoint);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            if (out != null) {
                out.close();
            }
            // Closing in finally releases the connection even when a write throws.
            response.close();
        }
    }
}
