/*
 * Stores the binder of a connected service, cast to LockerBinder, in the static App.lockerBinder
 * field so other code can reach the service.
 */
package com.alleria.birdzipperlockscreen;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class AppServiceConnection implements ServiceConnection {
  final App app;

  AppServiceConnection(App app) {
    this.app = app;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    App.lockerBinder = (LockerBinder) service;
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
  }
}
