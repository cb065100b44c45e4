/*
 * Opens the market link of a tapped banner with a VIEW intent.
 */
package com.alleria.birdzipperlockscreen;

import android.content.Intent;
import android.net.Uri;

import com.banner.ads.BannerClickListener;
import com.banner.ads.BannerData;

class SettingsLinkListener implements BannerClickListener {

	final Act_SUB_Settings activity;

	SettingsLinkListener(Act_SUB_Settings activity) {
		this.activity = activity;
	}

	@Override
	public void onBannerClick(int i) {
		try {
			// The banner index picks the link; a bad index, a null link or no app to open it is
			// caught and ignored, so the tap does nothing.
			Intent intent = new Intent("android.intent.action.VIEW",
					Uri.parse(BannerData.marketLinks[i]));
			activity.startActivity(intent);
		} catch (Exception e) {
		}
	}
}
