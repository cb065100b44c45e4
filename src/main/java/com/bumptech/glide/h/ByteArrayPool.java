/*
 * Hands out and takes back byte arrays of exactly 65536 bytes through one shared instance. It
 * keeps at most 32 idle arrays in a queue, guarded by synchronizing on that queue.
 */
package com.bumptech.glide.h;

import android.util.Log;

import java.util.Queue;

/* pool of reusable 64 KB byte arrays */
public final class ByteArrayPool {
    private static final ByteArrayPool INSTANCE = new ByteArrayPool();
    private final Queue queue = f.a(0);

    private ByteArrayPool() {
    }

    public static ByteArrayPool a() {
        return INSTANCE;
    }

    /**
     * Returns true only when the array is 65536 bytes long and fewer than 32 are pooled. A
     * 4096-byte array, or a 33rd buffer, is refused and not kept.
     */
    public boolean a(byte[] buffer) {
        boolean accepted = false;
        if (buffer.length == 64 * 1024) {
            synchronized (queue) {
                if (queue.size() < 32) {
                    queue.offer(buffer);
                    accepted = true;
                }
            }
        }
        return accepted;
    }

    public byte[] b() {
        byte[] buffer;
        synchronized (queue) {
            buffer = (byte[]) queue.poll();
        }
        // An empty pool yields a fresh array, and that array joins the pool only if it is later
        // passed to a(byte[]).
        if (buffer == null) {
            buffer = new byte[64 * 1024];
            if (Log.isLoggable("ByteArrayPool", Log.DEBUG)) {
                Log.d("ByteArrayPool", "Created temp bytes");
            }
        }
        return buffer;
    }
}
