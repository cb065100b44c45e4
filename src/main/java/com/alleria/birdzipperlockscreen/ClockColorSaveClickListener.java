/*
 * Handles the clock color save button. If an interstitial ad is ready, it shows the ad and leaves
 * the save to the ad-closed listener. Otherwise it saves the color at once.
 */
package com.alleria.birdzipperlockscreen;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

class ClockColorSaveClickListener implements View.OnClickListener {

	final Act_Change_Clock_Color activity;

	ClockColorSaveClickListener(Act_Change_Clock_Color activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.interstitialAd.isLoaded())
			activity.interstitialAd.show();
		else {
			activity.exitAllowed = true;
			int color = activity.colorPicker.getColor();
			int r = Color.red(color);
			int g = Color.green(color);
			int b = Color.blue(color);
			// Rebuilding with rgb saves the color fully opaque, as the ad listener does.
			int a = Color.rgb(r, g, b);

			ClockPrefs.setClockColor(activity.getApplicationContext(), a);
			Toast.makeText(activity.getApplicationContext(),
					"Color change successfully", Toast.LENGTH_SHORT).show();
		}
		// The listener is attached on every click, also after show(), and each click replaces the
		// previous one, so the closing of the ad shown above triggers the save.
		activity.interstitialAd.setAdListener(new ClockColorAdListener(this));
	}
}
