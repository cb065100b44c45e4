/*
 * On the screen-off broadcast, shows the lock through App.showLock when the enable preference is
 * "enable", which is its default. It then makes LockScreenView's static secondPart visible again
 * if it has been assigned.
 */
package com.alleria.birdzipperlockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

class ScreenOffReceiver extends BroadcastReceiver {
  final LockerService service;

  ScreenOffReceiver(LockerService service) {
    super();
    this.service = service;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
      SharedPreferences preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
      String lockEnable = preferences.getString("enable", "enable");
      if (lockEnable.equalsIgnoreCase("enable")) {
        App.showLock();

        // The null check covers the case where secondPart has not been assigned yet.
        if (LockScreenView.secondPart != null) {
          LockScreenView.secondPart.setVisibility(View.VISIBLE);
          Log.d("two", "two");
        }
      }

    }
  }
}
