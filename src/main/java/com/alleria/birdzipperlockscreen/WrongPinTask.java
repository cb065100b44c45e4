/*
 * Runs after a wrong PIN. It sleeps off the UI thread, then, on the UI thread, clears the entered
 * PIN, empties the four boxes and unblocks the pad.
 */
package com.alleria.birdzipperlockscreen;

import android.os.AsyncTask;

/**
 * Background task to provide user feedback for wrong pin entered
 */
class WrongPinTask extends AsyncTask {
  final LockScreenView view;

  WrongPinTask(LockScreenView view) {
    super();
    this.view = view;
  }

  @Override
  protected Object doInBackground(Object... params) {
    return runDelay((String[]) params);
  }

  @Override
  protected void onPreExecute() {
  }

  // Set two second delay to disable keypad
  protected String runDelay(String... params) {
    // An interrupt is logged and only ends the current sleep early; the loop still runs its second
    // pass.
    for (int i = 0; i < 2; i++) {
      try {
        Thread.sleep(1000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    return "Executed";
  }

  @Override
  protected void onProgressUpdate(Object... values) {
    showProgress((Void[]) values);
  }

  protected void showProgress(Void... values) {
  }

  @Override
  protected void onPostExecute(Object o) {
    resetViews((String) o);
  }

  /**
   * Presses stay ignored by PinButtonListener and ClearPinListener until pinPadBlocked is cleared
   * here.
   */
  protected void resetViews(String result) {
    view.enteredPin = "";
    view.pinBox0.setBackgroundResource(R.drawable.openpass);
    view.pinBox1.setBackgroundResource(R.drawable.openpass);
    view.pinBox2.setBackgroundResource(R.drawable.openpass);
    view.pinBox3.setBackgroundResource(R.drawable.openpass);
    view.pinPadBlocked = false;
  }
}
