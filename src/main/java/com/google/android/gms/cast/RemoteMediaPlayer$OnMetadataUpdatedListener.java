/*
 * Declares a callback contract with one no-argument method that returns nothing.
 */
package com.google.android.gms.cast;

public interface RemoteMediaPlayer$OnMetadataUpdatedListener {
    void a();
}
