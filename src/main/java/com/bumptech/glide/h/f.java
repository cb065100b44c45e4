/*
 * Creates an ArrayDeque-backed queue with the given initial capacity.
 */
package com.bumptech.glide.h;

import java.util.ArrayDeque;
import java.util.Queue;

/* queue factory */
public final class f {
    private f() {
    }

    public static Queue a(int size) {
        return new ArrayDeque(size);
    }
}
