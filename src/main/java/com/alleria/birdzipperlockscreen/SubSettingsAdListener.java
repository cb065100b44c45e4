/*
 * When the interstitial closes, opens Act_SUB_Settings and has Act_Settings_Main load the next
 * interstitial.
 */
package com.alleria.birdzipperlockscreen;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class SubSettingsAdListener extends AdListener {

	final Act_Settings_Main activity;

	SubSettingsAdListener(Act_Settings_Main activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		Intent i = new Intent(activity, Act_SUB_Settings.class);
		activity.startActivity(i);
		activity.loadInterstitialAd();
	}
}
