package com.bumptech.glide.g;

import com.bumptech.glide.d.c_2;

import java.security.MessageDigest;

// singleton key that adds nothing to a digest
public final class a implements c_2 {
    private static final a INSTANCE = new a();

    private a() {
    }

    /* get the singleton instance */
    public static a a() {
        return INSTANCE;
    }

    /**
     * Writes no bytes, so this key adds nothing to any digest it joins.
     */
    @Override
    public void a(MessageDigest messageDigest) {
        // ignored
    }
}
