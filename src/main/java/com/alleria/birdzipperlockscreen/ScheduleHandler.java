/*
 * Main-thread handler that only logs the outcome of reading the schedule list: what 0 logs
 * success, what 1 logs failure, and other codes are ignored.
 */
package com.alleria.birdzipperlockscreen;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ScheduleHandler extends Handler {

  final MainActivity activity;

  ScheduleHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        Log.e("Read Schedule List:-", "Read Schedule List Succeeed...");
        break;
      case 1:
        Log.e("Read Schedule List:-", "Read Schedule List Failed...");
    }
  }
}
