/*
 * After the interstitial ad closes, opens a Play Store search for the publisher in
 * ImageUtils.companyName. If no app handles market links, it shows a toast instead. Then it loads
 * the next ad.
 */
package com.alleria.birdzipperlockscreen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

class MoreAppsAdListener2 extends AdListener {

	final Act_SetPassscode activity;

	MoreAppsAdListener2(Act_SetPassscode activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		Uri uri = Uri.parse("market://search?q=pub:"+ ImageUtils.companyName);
		final Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			activity.startActivity(moreAppsIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity,"You don't have Google Play installed", Toast.LENGTH_LONG).show();
		}
		// This runs whether or not the store opened.
		activity.loadAd();
	}
}
