/*
 * Click handler that discards the PIN typed so far and returns all four entry boxes to the empty
 * drawable.
 */
package com.alleria.birdzipperlockscreen;

import android.view.View;

class ClearPinListener implements View.OnClickListener {
  final LockScreenView view;

  ClearPinListener(LockScreenView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    // Presses do nothing while the pad is blocked after a wrong PIN, or when no digit has been
    // typed yet.
    if (!view.pinPadBlocked) {
      if (view.enteredPin.length() > 0) {
        view.pinBox0.setBackgroundResource(R.drawable.openpass);
        view.pinBox1.setBackgroundResource(R.drawable.openpass);
        view.pinBox2.setBackgroundResource(R.drawable.openpass);
        view.pinBox3.setBackgroundResource(R.drawable.openpass);

        view.enteredPin = "";
      }
    }
  }
}
