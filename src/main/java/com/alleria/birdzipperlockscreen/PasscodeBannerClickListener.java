package com.alleria.birdzipperlockscreen;

import android.content.Intent;
import android.net.Uri;

import com.banner.ads.BannerClickListener;
import com.banner.ads.BannerData;

class PasscodeBannerClickListener implements BannerClickListener {
	
	
	final Act_SetPassscode activity;
	
	PasscodeBannerClickListener(Act_SetPassscode activity) {
		this.activity = activity;
	}

	@Override
	public void onBannerClick(int position) {
		// position indexes BannerData.marketLinks. An out-of-range position, a bad URL or no matching
		// app is caught and the click is ignored.
		try {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(BannerData.marketLinks[position]));
			activity.startActivity(browserIntent);
		} catch (Exception e) {
			
		}
	}
}
