// Stand-in for the ad service's listener (stubs/): onAdClosed() is called when an interstitial is
// closed.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
