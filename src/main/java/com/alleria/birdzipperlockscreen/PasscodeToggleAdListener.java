/*
 * Flips the stored passcode setting after the interstitial ad closes. It reads setPasscode_Enable
 * from MyPref into ImageUtils.passcodeEnabled. When the flag is on, it turns it off and draws the
 * checkbox unchecked. When it is off, it turns it on together with ChangePasscode, draws the
 * checkbox checked and shows the lock screen.
 */
package com.alleria.birdzipperlockscreen;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

class PasscodeToggleAdListener extends AdListener {

	final Act_SetPassscode activity;

	PasscodeToggleAdListener(Act_SetPassscode activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.prefs = activity.getApplicationContext()
				.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		// The shared static holds the value read before the toggle, not the new state written
		// below.
		ImageUtils.passcodeEnabled = activity.prefs
				.getBoolean("setPasscode_Enable", false);
		if (ImageUtils.passcodeEnabled) {
			activity.prefsEditor = activity.prefs.edit();
			activity.prefsEditor.putBoolean("setPasscode_Enable", false);
			activity.prefsEditor.commit();
			activity.enablePasscodeButton
					.setBackgroundResource(R.drawable.checkbox_normal);
		} else {
			activity.prefsEditorEnable = activity.prefs.edit();
			activity.prefsEditorEnable.putBoolean("ChangePasscode", true);
			activity.prefsEditorEnable
					.putBoolean("setPasscode_Enable", true);
			// Both flags are committed together before App.showLock runs.
			activity.prefsEditorEnable.commit();
			activity.enablePasscodeButton
					.setBackgroundResource(R.drawable.checkbox_checked);
			App.showLock();
		}
		activity.loadAd();
	}
}
