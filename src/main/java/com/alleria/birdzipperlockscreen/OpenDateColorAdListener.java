/*
 * When the interstitial ad closes, starts the date color screen from the settings activity and
 * requests a new ad for later.
 */
package com.alleria.birdzipperlockscreen;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class OpenDateColorAdListener extends AdListener {

	final Act_SUB_Settings activity;

	OpenDateColorAdListener(Act_SUB_Settings activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.startActivity(new Intent(activity.getApplicationContext(),Act_Change_Date_Color.class));
		activity.loadAd();
	}
}
