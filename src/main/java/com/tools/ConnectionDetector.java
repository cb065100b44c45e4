/*
 * Answers whether there is an active network that is connected. The answer comes from the
 * ConnectivityManager at each call, not from a cached value.
 */
package com.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectionDetector {

	private static ConnectionDetector instance;

	/**
	 * The shared instance is created lazily on the first call. Synchronisation keeps two threads
	 * from each creating one.
	 */
	public static synchronized ConnectionDetector getInstance(Context context) {
		if (instance == null) {
			instance = new ConnectionDetector();
		}
		return instance;
	}

	public boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network counts as not connected.
		return info != null && info.isConnected();
	}
}
