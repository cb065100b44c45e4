/*
 * Each entry's size comes from a(Object), which is 1 unless a subclass overrides it, and
 * currentSize tracks the total against maxSize. Entries removed by trimming, or too large to
 * store, are passed to the a(Object, Object) hook, which does nothing here.
 */
package com.bumptech.glide.h;

import java.util.LinkedHashMap;
import java.util.Map;

// size-bounded cache that evicts the least recently accessed entries first
public class d {
    /**
     * Access order is on, so get and put move a key to the end, and the iterator's first entry is
     * the least recently used one.
     */
    private final LinkedHashMap cache = new LinkedHashMap(100, 0.75f, true);
    private int currentSize = 0;
    private final int initialMaxSize;
    private int maxSize;

    public d(int size) {
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    private void evict() {
        a(maxSize);
    }

    protected int a(Object item) {
        return 1;
    }

    /**
     * With default sizes and a limit of 3, four entries give currentSize 4. The first entry is
     * then removed and passed to the hook, leaving a size of 3.
     */
    protected void a(int size) {
        while (currentSize > size) {
            Map.Entry last = (Map.Entry) cache.entrySet().iterator().next();
            Object toRemove = last.getValue();
            currentSize -= a(toRemove);
            Object key = last.getKey();
            cache.remove(key);
            a(key, toRemove);
        }
    }

    protected void a(Object key, Object item) {
    }

    public Object b(Object key) {
        return cache.get(key);
    }

    public Object b(Object key, Object item) {
        Object result = null;
        // An item whose size is at least maxSize is never stored: it goes straight to the hook and
        // null is returned. With maxSize 1 and default sizes, nothing is ever cached.
        if (a(item) >= maxSize) {
            a(key, item);
        } else {
            result = cache.put(key, item);
            if (item != null) {
                currentSize += a(item);
            }
            if (result != null) {
                // Replacing a key subtracts the old value's size, so the key is counted only once.
                currentSize -= a(result);
            }
            evict();
        }
        return result;
    }

    public Object c(Object key) {
        Object result = cache.remove(key);
        if (result != null) {
            currentSize -= a(result);
        }
        return result;
    }
}
