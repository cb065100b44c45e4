package com.bumptech.glide.d.d.a;

import java.io.BufferedInputStream;
import java.io.InputStream;

/* buffered input stream whose mark limit can be fixed to its buffer */
public class v extends BufferedInputStream {

    public v(InputStream in) {
        super(in);
    }

    /**
     * Limits a mark to what the buffer already holds, so a reset never needs the buffer to grow.
     */
    public synchronized void a() {
        marklimit = buf.length;
    }
}
