/*
 * Handles a button click on an AlertDialog from Act_Change_Clock_Color: it dismisses the dialog
 * given at construction, not the one passed to onClick, then finishes the activity.
 */
package com.alleria.birdzipperlockscreen;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ChangeClockColorDialogListener implements
		android.content.DialogInterface.OnClickListener {
	
	
	final Act_Change_Clock_Color activity;
	private final AlertDialog dialog;
	
	
	ChangeClockColorDialogListener(Act_Change_Clock_Color activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
		activity.finish();
	}
	
	
	
}
