/*
 * When the interstitial closes, opens this package's market: details page. If no app can handle it
 * a toast is shown. Then it has the activity load a fresh interstitial.
 */
package com.alleria.birdzipperlockscreen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

class RateAppAdListener extends AdListener {

	final Act_Settings_Main activity;

	RateAppAdListener(Act_Settings_Main activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		final Uri uri = Uri.parse("market://details?id="
				+ activity.getPackageName());
		final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			activity.startActivity(rateAppIntent);
		} catch (final ActivityNotFoundException e) {
			Toast.makeText(activity, "You don't have Google Play installed",
					Toast.LENGTH_LONG).show();
		}
		activity.loadInterstitialAd();

	}
}
