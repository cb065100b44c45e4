package com.banner.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner rows of the ad database: row i's image link and market link.
 */
public class BannerData {

	public static String[] imageLinks = new String[0];
	public static String[] marketLinks = new String[0];

	/**
	 * The image links, in row order, as the banner's source.
	 */
	public static List<String> getBannerItems() {
		List<String> items = new ArrayList<String>();
		for (String link : imageLinks) {
			items.add(link);
		}
		return items;
	}
}
