/*
 * Dialog button listener that dismisses the alert dialog passed to its constructor, leaving the
 * clock color screen open.
 */
package com.alleria.birdzipperlockscreen;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ClockColorDismissListener implements DialogInterface.OnClickListener {

	final Act_Change_Clock_Color activity;
	private final AlertDialog dialog;

	ClockColorDismissListener(Act_Change_Clock_Color activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// This closes the stored dialog, not the callback's argument.
		dialog.dismiss();
	}
}
