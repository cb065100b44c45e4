/*
 * Wraps a v stream so that read and skip never throw: an IOException becomes -1 or 0 and is kept
 * for the caller to fetch with b(). Instances are recycled through a static queue shared by all
 * threads. The expected order is a(delegate) to obtain an instance, then the reads, then b() to
 * check for a failure, then c() to return it. After c(), the delegate is null and every forwarding
 * call fails with NullPointerException.
 */
package com.bumptech.glide.h;

import com.bumptech.glide.d.d.a.v;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/* reads from an input stream */
public class b extends InputStream {
    private static final Queue QUEUE = f.a(0);
    private v wrapped;
    private IOException exception;

    b() {
    }

    public static b a(v delegate) {
        b result;
        synchronized (QUEUE) {
            result = (b) QUEUE.poll();
        }
        if (result == null) {
            result = new b();
        }
        result.b(delegate);

        return result;
    }

    public void a() {
        wrapped.a();
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    /**
     * Only the latest failure is held. A later successful read does not clear it; only c() does.
     */
    public IOException b() {
        return exception;
    }

    void b(v delegate) {
        this.wrapped = delegate;
    }

    public void c() {
        // Both fields are cleared before the instance is queued, so a reused wrapper starts with
        // no delegate and no stored error.
        exception = null;
        wrapped = null;
        synchronized (QUEUE) {
            QUEUE.offer(this);
        }
    }

    @Override
    public void close() throws IOException {
        // close, mark and reset let exceptions through, unlike read and skip.
        wrapped.close();
    }

    @Override
    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read() {
        int result;
        try {
            result = wrapped.read();
        } catch (IOException e) {
            exception = e;
            // -1 looks like end of stream, so callers stop reading, and b() tells a real end from
            // a failure.
            result = -1;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer) {
        int result;
        try {
            result = wrapped.read(buffer);
        } catch (IOException e) {
            exception = e;
            result = -1;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        int result;
        try {
            result = wrapped.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
            result = -1;
        }
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) {
        long result;
        try {
            result = wrapped.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            // A failed skip reports 0 bytes skipped.
            result = 0;
        }
        return result;
    }
}
