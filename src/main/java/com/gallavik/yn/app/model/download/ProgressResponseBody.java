/*
 * Wraps an OkHttp response body so that reading it reports progress. The constructor reports the
 * length at once. source() builds a single counting source on first use; each read adds its byte
 * count to a running total that starts at startPoint, and passes that total to update.
 */
package com.gallavik.yn.app.model.download;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body that tells its listener the length before reading and the bytes read so far
 * (counted from the download's start point) as it is read.
 */
public class ProgressResponseBody extends ResponseBody {

    public interface ProgressListener {
        void onPreExecute(long contentLength);

        void update(long totalBytes, boolean done);

        void onFailure(Call call, IOException e);
    }

    private final ResponseBody body;
    private final ProgressListener listener;
    private final long startPoint;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener, long startPoint) {
        this.body = body;
        this.listener = listener;
        this.startPoint = startPoint;
        // This runs in the constructor, so the listener hears the length before any byte is read.
        // OkHttp's contentLength gives -1 when the length is unknown.
        listener.onPreExecute(contentLength());
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is built once and cached, so every caller reads through the same counter.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                private long total = startPoint;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // A read of -1 marks the end and adds nothing. With startPoint 100 and reads
                    // of 50 and then -1, update sees 150, then 150 again with done true.
                    total += read != -1 ? read : 0;
                    listener.update(total, read == -1);
                    return read;
                }
            });
        }
        return source;
    }
}
