/*
 * When the interstitial closes, opens a market: search for the publisher ImageUtils.companyName.
 * If no app handles that URI a toast is shown. Either way, it then asks the activity to load the
 * next interstitial.
 */
package com.alleria.birdzipperlockscreen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

class MoreAppsAdListener extends AdListener  {
	
	
	
	final Act_Settings_Main activity;
	MoreAppsAdListener(Act_Settings_Main activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAdClosed() {
		final Uri uri = Uri.parse("market://search?q=pub:"
				+ ImageUtils.companyName);
		final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			activity.startActivity(rateAppIntent);
		}

		catch (final ActivityNotFoundException e) {
			Toast.makeText(activity, "You don't have Google Play installed",
					Toast.LENGTH_LONG).show();
		}
		activity.loadInterstitialAd();
	}
	
	
	

}
