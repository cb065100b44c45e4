/*
 * Keeps its own Matrix and applies each touch step to it. One finger translates by the movement
 * since the last event; two fingers scale by the change in distance between the first two
 * pointers, about their midpoint. After each move the matrix is set on the view and the listener,
 * if one is set, is told.
 */
package com.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView whose picture one finger moves and two fingers zoom.
 */
public class TouchImageView extends ImageView {

	private final Matrix matrix = new Matrix();
	/**
	 * The position of the dragging finger and the distance between two fingers, as of the previous
	 * event.
	 */
	private float lastX, lastY, lastSpan;
	private TouchImageListener listener;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void setOnTouchImageViewListener(TouchImageListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastSpan = span(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				float span = span(event);
				// A previous span of zero would divide by zero. Example: a span of 20 that grows
				// to 40 scales by 2 about the midpoint.
				if (lastSpan > 0) {
					matrix.postScale(span / lastSpan, span / lastSpan,
							(event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				}
				lastSpan = span;
			} else {
				// Translates by the change since the last event, then makes this event the new
				// anchor.
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			setImageMatrix(matrix);
			if (listener != null) {
				listener.onUpdate();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger left down goes on moving the picture from where it is.
			int remaining = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(remaining);
			lastY = event.getY(remaining);
			break;
		}
		return true;
	}

	private static float span(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}
}
