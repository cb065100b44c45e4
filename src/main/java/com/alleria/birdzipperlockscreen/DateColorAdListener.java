/*
 * Saves the picked date color once the interstitial ad is closed, shows a confirmation toast, then
 * requests the next ad.
 */
package com.alleria.birdzipperlockscreen;

import android.graphics.Color;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

class DateColorAdListener extends AdListener {

	final DateColorSaveClickListener clickListener;

	DateColorAdListener(DateColorSaveClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onAdClosed() {
		// This is set before saving, just as on the save listener's no-ad path.
		clickListener.activity.exitAllowed = true;
		int color = clickListener.activity.colorPicker.getColor();
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
		// Color.rgb drops the picker's alpha and stores an opaque color, e.g. 0x4000FF00 is saved
		// as 0xFF00FF00.
		int a = Color.rgb(r, g, b);
		ClockPrefs.setDateColor(clickListener.activity.getApplicationContext(), a);
		Toast.makeText(clickListener.activity.getApplicationContext(),
				"Color change successfully", Toast.LENGTH_SHORT).show();
		clickListener.activity.loadAd();
	}
}
