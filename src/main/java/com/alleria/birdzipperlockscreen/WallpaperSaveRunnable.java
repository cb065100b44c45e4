/*
 * After a one-second pause, captures the activity's crop layout as a bitmap, keeps it in
 * ImageUtils.image and saves it Base64-encoded under gallarypic in the activity's preferences. It
 * also sets mywallpaper.
 */
package com.alleria.birdzipperlockscreen;

import android.graphics.Bitmap;
import android.util.Log;

class WallpaperSaveRunnable implements Runnable {

	final Act_List_Background activity;

	WallpaperSaveRunnable(Act_List_Background activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean mustRun = true;
		// The loop repeats only if the sleep is interrupted, which retries the pause and the save
		// until one pass completes.
		while (mustRun) {
			try {
				Thread.sleep(1000);
				// This value is committed before the capture, even when no bitmap results.
				activity.prefsEditor.putInt("mywallpaper", 83);
				activity.prefsEditor.commit();
				Bitmap bitmap = Act_List_Background
						.getViewBitmap(activity.cropLayout);
				// A null capture leaves both ImageUtils.image and the saved picture unchanged.
				if (bitmap != null) {
					ImageUtils.image = bitmap;
					Log.d("Global.tmpbitmap", "........" + ImageUtils.image);
					String setImage = ImageUtils
							.encodeBase64Image(ImageUtils.image);
					activity.prefsEditor.putString("gallarypic", setImage);
					activity.prefsEditor.commit();
				}
				mustRun = false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
