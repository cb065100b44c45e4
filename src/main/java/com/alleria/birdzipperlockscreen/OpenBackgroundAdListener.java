/*
 * When the interstitial ad closes, starts the background list screen from the settings activity
 * and requests a new ad for later.
 */
package com.alleria.birdzipperlockscreen;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class OpenBackgroundAdListener extends AdListener {

	final Act_SUB_Settings activity;

	OpenBackgroundAdListener(Act_SUB_Settings activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.startActivity(new Intent(activity.getApplicationContext(),Act_List_Background.class));
		activity.loadAd();
	}
}
