/*
 * When the interstitial closes, flips the enable preference between enable and disable and updates
 * the activity's notification and checkbox image to match, then reloads the interstitial. It
 * writes into the activity's prefs, prefsEditor and enableState fields.
 */
package com.alleria.birdzipperlockscreen;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

class ToggleEnableAdListener extends AdListener {

	final Act_Settings_Main activity;

	ToggleEnableAdListener(Act_Settings_Main activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.prefs = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		activity.prefsEditor = activity.prefs.edit();
		activity.enableState = activity.prefs.getString("enable", "enable");
		if (activity.enableState != null) {
			// A missing key reads as enable, so the first toggle disables. Any other stored value,
			// compared case-insensitively, switches to enable.
			if (activity.enableState.equalsIgnoreCase("enable")) {
				activity.prefsEditor.putString("enable", "disable");
				activity.prefsEditor.commit();
				
				activity.cancelNotification();
				activity.enableButton
						.setBackgroundResource(R.drawable.checkbox_normal);
			} else {
				activity.prefsEditor.putString("enable", "enable");
				activity.prefsEditor.commit();
				activity.showNotification();
				activity.enableButton
						.setBackgroundResource(R.drawable.checkbox_checked);
			}
		}
		activity.loadInterstitialAd();
	}
}
