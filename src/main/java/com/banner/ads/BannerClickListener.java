package com.banner.ads;

/**
 * Told which banner item was clicked.
 */
public interface BannerClickListener {
	void onBannerClick(int position);
}
