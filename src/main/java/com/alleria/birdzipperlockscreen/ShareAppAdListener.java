/*
 * When the interstitial closes, offers a plain-text share of the app name plus a store link built
 * from the package name. The share goes through a system chooser titled with the app name, then
 * the next interstitial is loaded.
 */
package com.alleria.birdzipperlockscreen;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class ShareAppAdListener extends AdListener  {
	
	
	
	final Act_Settings_Main activity;

	ShareAppAdListener(Act_Settings_Main activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAdClosed() {
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(
				Intent.EXTRA_TEXT,
				"-"
						+ activity.getApplicationContext().getResources()
								.getString(R.string.app_name)
						+ "\n(https://play.google.com/store/apps/details?id="
						+ activity.getPackageName() + "\n)");
		activity.startActivity(Intent.createChooser(
				intent,
				activity.getApplicationContext().getResources()
						.getString(R.string.app_name)));
		activity.loadInterstitialAd();
	}
}
