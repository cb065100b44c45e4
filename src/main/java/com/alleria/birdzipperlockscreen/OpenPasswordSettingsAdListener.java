/*
 * When the interstitial ad closes, launches the system new-password screen through the
 * SET_NEW_PASSWORD action, then requests a new ad for later.
 */
package com.alleria.birdzipperlockscreen;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class OpenPasswordSettingsAdListener extends AdListener {

	final Act_SUB_Settings activity;

	OpenPasswordSettingsAdListener(Act_SUB_Settings activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		Intent intent = new Intent();
		intent.setAction("android.app.action.SET_NEW_PASSWORD");
		activity.startActivity(intent);
		activity.loadAd();
	}
}
