package com.bumptech.glide.d;

import java.security.MessageDigest;

/* a key that writes what identifies it into a digest */
public interface c_2 {
    void a(MessageDigest messageDigest);
}
