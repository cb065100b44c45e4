/*
 * Looks up a view by id under the given root view.
 */
package com.banner.ads;

import android.view.View;

public class ViewFinder {

	public static View find(View root, int id) {
		return root.findViewById(id);
	}
}
