package com.alleria.birdzipperlockscreen;

import android.content.Intent;
import android.net.Uri;

import com.banner.ads.BannerClickListener;
import com.banner.ads.BannerData;

class SettingsBannerClickListener implements BannerClickListener {

	final Act_Settings_Main activity;

	SettingsBannerClickListener(Act_Settings_Main activity) {
		this.activity = activity;
	}

	@Override
	public void onBannerClick(int position) {

		// position indexes BannerData.marketLinks. Any failure to index, parse or start the intent is
		// caught and the click is ignored.
		try {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(BannerData.marketLinks[position]));
			activity.startActivity(browserIntent);
		} catch (Exception e) {
		}
	}
}
