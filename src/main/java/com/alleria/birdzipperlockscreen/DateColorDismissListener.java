/*
 * Dialog button listener that dismisses the alert dialog passed to its constructor, leaving the
 * date color screen open.
 */
package com.alleria.birdzipperlockscreen;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DateColorDismissListener implements DialogInterface.OnClickListener {

	final Act_Change_Date_Color activity;
	private final AlertDialog dialog;

	DateColorDismissListener(Act_Change_Date_Color activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// This closes the stored dialog, not the callback's argument.
		dialog.dismiss();
	}
}
