/*
 * Declares a one-method callback that receives two long counts, downloaded and expected bytes, and
 * returns nothing.
 */
package com.google.android.gms.drive;

public interface DriveFile$DownloadProgressListener {
    void a(long bytesDownloaded, long bytesExpected);
}
