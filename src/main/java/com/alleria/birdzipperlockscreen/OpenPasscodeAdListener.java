/*
 * When the interstitial ad closes, starts the passcode setup screen from the settings activity and
 * requests a new ad.
 */
package com.alleria.birdzipperlockscreen;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class OpenPasscodeAdListener extends AdListener {

	final Act_SUB_Settings activity;

	OpenPasscodeAdListener(Act_SUB_Settings activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.startActivity(new Intent(activity.getApplicationContext(),Act_SetPassscode.class));
		activity.loadAd();
	}
}
