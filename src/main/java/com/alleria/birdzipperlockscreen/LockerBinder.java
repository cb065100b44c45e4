/*
 * Binder that hands bound clients the LockerService it was built with, through getService.
 */
package com.alleria.birdzipperlockscreen;

import android.os.Binder;

public class LockerBinder extends Binder {
  final LockerService service;

  public LockerBinder(LockerService service) {
    this.service = service;
  }

  public LockerService getService() {
    return service;
  }
}
