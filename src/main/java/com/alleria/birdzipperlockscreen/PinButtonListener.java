/*
 * Handles each digit key on the lock screen PIN pad. It appends the key's text to the entered PIN,
 * fills the matching number of the four boxes, and acts once the entry length equals the view's
 * pinLength. When the ChangePasscode preference is set, it runs a two-step choose-and-confirm
 * exchange: the first entry is kept in ImageUtils.pendingPin and the current step in
 * ImageUtils.awaitingConfirm across key presses. Otherwise it compares the entry with savedPin. A
 * match unlocks through App.hideLock; a mismatch shakes the boxes, vibrates, blocks the pad and
 * starts a WrongPinTask, which later lifts the block.
 */
package com.alleria.birdzipperlockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

class PinButtonListener implements View.OnClickListener {
  final LockScreenView view;

  PinButtonListener(LockScreenView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    // Presses are dropped while the pad is blocked after a wrong PIN; WrongPinTask clears the flag
    // after its delay.
    if (!view.pinPadBlocked) {
      Button b = (Button) v;
      // The current length decides how many boxes to fill. For example, length 0 fills box 0 and
      // length 2 fills boxes 0 to 2. At length 4 or more no branch runs, so no digit is appended.
      if (view.enteredPin.length() == 0) {
        view.pinBox0.setBackgroundResource(R.drawable.feelpass);
        view.pinBox1.setBackgroundResource(R.drawable.openpass);
        view.pinBox2.setBackgroundResource(R.drawable.openpass);
        view.pinBox3.setBackgroundResource(R.drawable.openpass);
        view.enteredPin += b.getText();
        Log.v("PinView", "User entered length=" + view.enteredPin.length());

      } else if (view.enteredPin.length() == 1) {
        view.pinBox0.setBackgroundResource(R.drawable.feelpass);
        view.pinBox1.setBackgroundResource(R.drawable.feelpass);
        view.pinBox2.setBackgroundResource(R.drawable.openpass);
        view.pinBox3.setBackgroundResource(R.drawable.openpass);
        view.enteredPin += b.getText();
        Log.v("PinView", "User entered length=" + view.enteredPin.length());
      } else if (view.enteredPin.length() == 2) {
        view.pinBox0.setBackgroundResource(R.drawable.feelpass);
        view.pinBox1.setBackgroundResource(R.drawable.feelpass);
        view.pinBox2.setBackgroundResource(R.drawable.feelpass);
        view.pinBox3.setBackgroundResource(R.drawable.openpass);
        view.enteredPin += b.getText();
        Log.v("PinView", "User entered length=" + view.enteredPin.length());
      } else if (view.enteredPin.length() == 3) {
        view.pinBox0.setBackgroundResource(R.drawable.feelpass);
        view.pinBox1.setBackgroundResource(R.drawable.feelpass);
        view.pinBox2.setBackgroundResource(R.drawable.feelpass);
        view.pinBox3.setBackgroundResource(R.drawable.feelpass);
        view.enteredPin += b.getText();
        Log.v("PinView", "User entered length=" + view.enteredPin.length());

      }

      // The check runs after appending, so with pinLength 4 the fourth press triggers it.
      if (view.enteredPin.length() == view.pinLength) {
        SharedPreferences preferences = view.context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // ChangePasscode defaults to false, so comparing against the saved PIN is the path taken
        // unless the flag is stored as true.
        if (preferences.getBoolean("ChangePasscode", false)) {
          if (ImageUtils.awaitingConfirm) {
            // On the second entry, a match stores the PIN under userpinnns, ends change mode,
            // marks a passcode as set and then hides the lock.
            if (view.enteredPin.equals(ImageUtils.pendingPin)) {
              ImageUtils.awaitingConfirm = false;
              SharedPreferences.Editor editor = preferences.edit();
              editor.putString("userpinnns", view.enteredPin);
              editor.putBoolean("ChangePasscode", false);
              editor.putBoolean("setPasscode_Enable", true);
              // commit writes synchronously, so the new PIN is stored before the lock is hidden.
              editor.commit();
              Toast.makeText(view.context, "Change Successfully", Toast.LENGTH_SHORT).show();
              view.pinBox0.setBackgroundResource(R.drawable.openpass);
              view.pinBox1.setBackgroundResource(R.drawable.openpass);
              view.pinBox2.setBackgroundResource(R.drawable.openpass);
              view.pinBox3.setBackgroundResource(R.drawable.openpass);
              view.enterPassword.setText("Enter Passode");
              view.enteredPin = "";

              App.hideLock();

            } else {
              // A mismatch returns to the choose step; the stale pendingPin is overwritten by the
              // next first entry.
              view.enterPassword.setText("Choose Passode");
              ImageUtils.awaitingConfirm = false;
              Toast.makeText(view.context, "Please Try Again", Toast.LENGTH_SHORT).show();
              view.pinBox0.setBackgroundResource(R.drawable.openpass);
              view.pinBox1.setBackgroundResource(R.drawable.openpass);
              view.pinBox2.setBackgroundResource(R.drawable.openpass);
              view.pinBox3.setBackgroundResource(R.drawable.openpass);
              view.enteredPin = "";
            }
          } else {
            // On the first entry, the PIN is remembered, the prompt switches to confirmation, and
            // the boxes clear for the second entry.
            view.enterPassword.setText("Conform Passode");
            ImageUtils.pendingPin = view.enteredPin;
            ImageUtils.awaitingConfirm = true;
            view.pinBox0.setBackgroundResource(R.drawable.openpass);
            view.pinBox1.setBackgroundResource(R.drawable.openpass);
            view.pinBox2.setBackgroundResource(R.drawable.openpass);
            view.pinBox3.setBackgroundResource(R.drawable.openpass);

            view.enteredPin = "";
          }
        } else {
          // The comparison is an exact string match against the concatenated texts of the pressed
          // keys.
          if (view.enteredPin.equals(view.savedPin)) {
            Log.v("PinView", "Correct PIN");
            view.pinBox0.setBackgroundResource(R.drawable.openpass);
            view.pinBox1.setBackgroundResource(R.drawable.openpass);
            view.pinBox2.setBackgroundResource(R.drawable.openpass);
            view.pinBox3.setBackgroundResource(R.drawable.openpass);
            LockScreenView.secondPart.setVisibility(View.VISIBLE);
            view.enteredPin = "";

            App.hideLock();
            Log.d("onetime", "onetime");
            AppInstance.release();
            view.setNavVisibility(false);

          } else {
            // For a wrong PIN, the entry is cleared at once, but pinPadBlocked stays true until
            // WrongPinTask's onPostExecute runs.
            view.passcodeAnimLayout.startAnimation(LockScreenView.shakeAnimation);
            Vibrator vibrator = (Vibrator) view.context.getSystemService(Context.VIBRATOR_SERVICE);
            // vibrate(500) buzzes for 500 milliseconds and needs the VIBRATE permission.
            vibrator.vibrate(500);
            view.pinPadBlocked = true;
            Log.v("PinView", "Wrong PIN");
            view.pinBox0.setBackgroundResource(R.drawable.openpass);
            view.pinBox1.setBackgroundResource(R.drawable.openpass);
            view.pinBox2.setBackgroundResource(R.drawable.openpass);
            view.pinBox3.setBackgroundResource(R.drawable.openpass);
            view.enteredPin = "";
            Log.d("twotime", "twotime");
            // The task sleeps off the UI thread, then unblocks the pad on the UI thread.
            new WrongPinTask(view).execute(new String[]{""});
          }
        }
      }
    }
  }
}
