/*
 * Dialog button listener that dismisses its alert dialog and then finishes the date color
 * activity, so the user leaves the screen.
 */
package com.alleria.birdzipperlockscreen;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DateColorExitListener implements DialogInterface.OnClickListener {

	final Act_Change_Date_Color activity;
	private final AlertDialog dialog;

	DateColorExitListener(Act_Change_Date_Color activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		dialog.dismiss();
		// This runs after the dismissal, so the dialog is closed before the activity ends.
		activity.finish();
	}
}
