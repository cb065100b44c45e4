/*
 * Holds the background-list activity and answers image update callbacks with an empty method, so
 * an update changes nothing.
 */
package com.alleria.birdzipperlockscreen;

import com.view.TouchImageListener;

class BackgroundAdListener implements TouchImageListener {

	final Act_List_Background activity;

	BackgroundAdListener(Act_List_Background activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdate() {

	}
}
