/*
 * Rotates the shared ImageUtils.image a quarter turn clockwise on each click and shows the result
 * in the given touch image view.
 */
package com.alleria.birdzipperlockscreen;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.view.TouchImageView;

class RotateImageClickListener implements View.OnClickListener {

	final Act_List_Background activity;
	private final TouchImageView imageView;

	RotateImageClickListener(Act_List_Background activity,
			TouchImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}
	@Override
	public void onClick(View paramView) {
		try {
			Matrix matrix = new Matrix();
			matrix.postRotate(90.0f);
			// This replaces the shared bitmap with a rotated copy that swaps width and height,
			// e.g. 1080x1920 becomes 1920x1080. A null image throws and is caught, so the view is
			// left as it was.
			ImageUtils.image = Bitmap.createBitmap(ImageUtils.image, 0, 0,
					ImageUtils.image.getWidth(), ImageUtils.image.getHeight(),
					matrix, true);
			imageView.setImageBitmap(ImageUtils.image);
		} catch (Exception e) {
		}
	}
}
