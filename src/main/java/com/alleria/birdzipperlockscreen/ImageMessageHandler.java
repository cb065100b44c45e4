/*
 * Shows the image whose index arrives in msg.arg1 and records that index on the lock screen view.
 */
package com.alleria.birdzipperlockscreen;

import android.os.Handler;
import android.os.Message;

class ImageMessageHandler implements Handler.Callback {
  final LockScreenView view;

  ImageMessageHandler(LockScreenView view) {
    this.view = view;
  }

  @Override
  public boolean handleMessage(Message msg) {
    view.setImage(msg.arg1);
    view.imageIndex = msg.arg1;
    // Returning false lets the Handler's own handleMessage run as well.
    return false;
  }
}
