package com.alleria.birdzipperlockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Picks a picture from the gallery for the wallpaper crop dialog.
 */
public class ImagePicker {

	public static Intent getPickImageIntent(Context context) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		return Intent.createChooser(intent, "Select Picture");
	}

	/**
	 * The picked picture, or null when the picker was cancelled or returned nothing.
	 */
	public static Bitmap getImageFromResult(Context context, int resultCode, Intent data)
			throws IOException {
		if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
			return null;
		}
		InputStream in = context.getContentResolver().openInputStream(data.getData());
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}
}
