package com.bumptech.glide.h;

import java.util.LinkedHashMap;
import java.util.Map;

// size-bounded cache that evicts the least recently accessed entries first
public class d {
    /**
     * Access order is on, so iteration starts at the least recently used entry and eviction always
     * takes the first one.
     */
    private final LinkedHashMap a = new LinkedHashMap(100, 0.75f, true);
    private int d = 0;
    private final int c;
    private int b;

    public d(int size) {
        this.c = size;
        this.b = size;
    }

    private void a() {
        a(b);
    }

    protected int a(Object item) {
        return 1;
    }

    protected void a(int size) {
        // Evicts from the oldest end until the summed size fits, calling a(key, item) for each
        // entry removed.
        while (d > size) {
            Map.Entry last = (Map.Entry) a.entrySet().iterator().next();
            Object toRemove = last.getValue();
            d -= a(toRemove);
            Object key = last.getKey();
            a.remove(key);
            a(key, toRemove);
        }
    }

    protected void a(Object key, Object item) {
    }

    public Object b(Object key) {
        return a.get(key);
    }

    public Object b(Object key, Object item) {
        Object result = null;
        // An item whose size reaches the whole limit is never stored. It goes straight to the
        // eviction callback, and null is returned.
        if (a(item) >= b) {
            a(key, item);
        } else {
            result = a.put(key, item);
            // A null value adds no size, while a replaced value's size is taken back before
            // trimming.
            if (item != null) {
                d += a(item);
            }
            if (result != null) {
                d -= a(result);
            }
            a();
        }
        return result;
    }

    public Object c(Object key) {
        Object result = a.remove(key);
        if (result != null) {
            d -= a(result);
        }
        return result;
    }
}
