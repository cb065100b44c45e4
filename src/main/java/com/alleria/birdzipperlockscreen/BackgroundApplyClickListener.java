/*
 * Applies a background change on click: it shows a wait toast, runs the activity's pending task on
 * the click thread, then dismisses the crop dialog.
 */
package com.alleria.birdzipperlockscreen;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class BackgroundApplyClickListener implements View.OnClickListener {

	final Act_List_Background activity;

	BackgroundApplyClickListener(Act_List_Background activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Toast.makeText(activity, "Please Wait...", Toast.LENGTH_LONG).show();
		try {
			activity.pendingTask.run();
			Toast.makeText(activity, "Change Background Successfully !!",
					Toast.LENGTH_SHORT).show();
		} catch (NullPointerException e) {
			// This is reached when the pending task is null or throws a null reference; the
			// success toast is skipped, but the dialog below is still dismissed.
			Log.e("asdfsfsdfsdfdsfd", "........." + e);
		}
		activity.cropDialog.dismiss();
	}
}
