/*
 * Calls the settings activity's toggleDeviceAdmin once the interstitial ad closes, then requests
 * the next ad.
 */
package com.alleria.birdzipperlockscreen;

import com.google.android.gms.ads.AdListener;

class ShowSettingsAdListener extends AdListener {

	final Act_SUB_Settings activity;

	ShowSettingsAdListener(Act_SUB_Settings activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.toggleDeviceAdmin();
		activity.loadAd();
	}
}
