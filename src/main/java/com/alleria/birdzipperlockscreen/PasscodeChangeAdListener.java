/*
 * After the interstitial ad closes, starts a passcode change. If setPasscode_Enable is true in the
 * MyPref preferences, it sets ChangePasscode and shows the lock screen. Otherwise it asks the user
 * by toast to enable the passcode first.
 */
package com.alleria.birdzipperlockscreen;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

class PasscodeChangeAdListener extends AdListener {

	final Act_SetPassscode activity;

	PasscodeChangeAdListener(Act_SetPassscode activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.appPrefs = activity.getApplicationContext()
				.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		activity.appPrefsEditor = activity.appPrefs.edit();
		boolean setPasscodeEnable = activity.appPrefs.getBoolean(
				"setPasscode_Enable", false);
		if (setPasscodeEnable) {
			activity.appPrefsEditor.putBoolean("ChangePasscode", true);
			// commit writes synchronously, so the flag is stored before App.showLock runs.
			activity.appPrefsEditor.commit();
			App.showLock();
		} else {
			Toast.makeText(activity.getApplicationContext(),
					"Enable Passcode First.!!", Toast.LENGTH_SHORT).show();
		}
		// The next ad is requested on both branches.
		activity.loadAd();
	}
}
