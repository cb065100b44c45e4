/*
 * Drives the zipper image from the touch position: each touch event maps its Y coordinate to an
 * image index, in tenths of the zipper background's height. A touch in the top sixth, inside the
 * middle fifth of the width, clears pinComplete so dragging can start. While pinComplete is set,
 * the image stays at index 0.
 */
package com.alleria.birdzipperlockscreen;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class PinTouchListener implements View.OnTouchListener {
  final LockScreenView view;

  PinTouchListener(LockScreenView view) {
    this.view = view;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    view.viewHeight = view.zipBackground.getHeight();

    view.viewWidth = view.zipBackground.getWidth();
    // For a 500 px wide view, 500/5*2 = 200 and 500/5*3 = 300, so the grab zone spans x from 200
    // to 300.
    view.leftBound = (view.viewWidth / 5) * 2;
    view.rightBound = (view.viewWidth / 5) * 3;


    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        break;

      default:
        // any action other than touch down resets the image
        view.imageIndex = 0;
        view.setImage(0);

        break;
    }

    if (event.getY() < (view.viewHeight / 6) && event.getX() > view.leftBound && event.getX() < view.rightBound) {
      view.pinComplete = false;
    }

    if (view.pinComplete) {
      view.setImage(0);
      view.imageIndex = 0;
      Log.d("zero", "zero");
    } else {
      int index;
      // With a height of 1000, each band is 100 px, so a touch at y=650 shows image 6.
      index = (int) (event.getY() / (view.viewHeight / 10));
      view.setImage(index);
    }

    // Once imageIndex reaches 10, the lock is reset through resetLock and pinComplete is cleared.
    if (view.imageIndex >= 10) {
      view.imageIndex = 0;
      view.pinComplete = false;
      view.resetLock();
    }


    return true;
  }
}
