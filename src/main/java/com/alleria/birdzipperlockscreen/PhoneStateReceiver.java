/*
 * Reacts to phone-state broadcasts by hiding the lock while a call rings and showing it again in
 * later states, through the service's hideLock and showLock.
 */
package com.alleria.birdzipperlockscreen;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

class PhoneStateReceiver extends BroadcastReceiver {
  final LockerService service;

  PhoneStateReceiver(LockerService service) {
    super();
    this.service = service;
  }

  @SuppressLint("NewApi")
  @Override
  public void onReceive(Context context, Intent intent) {
    // getStringExtra returns null when the broadcast has no state extra, and calling equals on
    // null then throws NullPointerException.
    String action = intent.getStringExtra("state");
    if (action.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
      service.hideLock();
    } else if (action.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
      SharedPreferences preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
      // The value defaults to "enable" when missing; in the idle state, only other values lead to
      // showLock.
      String lockEnable = preferences.getString("enable", "enable");
      if (lockEnable.equalsIgnoreCase("enable")) {
      } else {
        service.showLock();

        Log.d("phone", "phone");
      }
    } else {
      // Any other state, such as off-hook, shows the lock without checking the preference.
      service.showLock();

      Log.d("phone", "phone");
    }

  }
}
