/*
 * After the interstitial ad closes, opens a chooser to share plain text made of the app name and a
 * Play Store link built from the package name. Then it requests the next ad.
 */
package com.alleria.birdzipperlockscreen;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class ShareAppAdListener2 extends AdListener {

	final Act_SetPassscode activity;

	ShareAppAdListener2(Act_SetPassscode activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						"-"
								+ activity.getApplicationContext().getResources()
										.getString(R.string.app_name)
								+ "\n(https://play.google.com/store/apps/details?id="
								+ activity.getPackageName() + "\n)");
		// The chooser title is the app name as well.
		activity.startActivity(Intent.createChooser(
				sendIntent,
				activity.getApplicationContext().getResources()
						.getString(R.string.app_name)));
		activity.loadAd();
	}
}
