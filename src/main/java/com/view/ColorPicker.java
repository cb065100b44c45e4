/*
 * Draws a hue strip across the width with a vertical fade to white over it, and turns each touch
 * into an opaque colour that callers read with getColor. onSizeChanged builds both gradients for
 * the current size. onDraw paints them and a ring at the last touch. onTouchEvent maps the clamped
 * touch point to a hue and a saturation.
 */
package com.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour picker: across the width runs the hue, down the height from full colour to white;
 * touching it picks the colour under the finger.
 */
public class ColorPicker extends View {

	/**
	 * Seven stops with red at both ends, so the strip runs the whole hue circle from 0 to 360
	 * degrees.
	 */
	private static final int[] HUES = { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
			Color.BLUE, Color.MAGENTA, Color.RED };
	private final Paint huePaint = new Paint();
	private final Paint whitePaint = new Paint();
	private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int color = Color.WHITE;
	/**
	 * A negative x means nothing has been touched yet, so no ring is drawn.
	 */
	private float markerX = -1, markerY;

	public ColorPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		markerPaint.setStyle(Paint.Style.STROKE);
		markerPaint.setStrokeWidth(3);
	}

	public int getColor() {
		return color;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Gradients are laid out in pixel coordinates, so they are rebuilt for every new size.
		huePaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
		whitePaint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.WHITE,
				Shader.TileMode.CLAMP));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
		// Drawn second, so its fade from transparent to white lightens the hue strip towards the
		// bottom.
		canvas.drawRect(0, 0, getWidth(), getHeight(), whitePaint);
		if (markerX >= 0) {
			markerPaint.setColor(Color.BLACK);
			canvas.drawCircle(markerX, markerY, 12, markerPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		markerX = Math.max(0, Math.min(event.getX(), getWidth()));
		markerY = Math.max(0, Math.min(event.getY(), getHeight()));
		// Example: on a view 300 pixels wide, a touch at x 100 gives hue 120, which is green.
		// Saturation is 1 at y 0 and 0 at the bottom, which is white.
		float hue = getWidth() > 0 ? 360f * markerX / getWidth() : 0;
		float saturation = getHeight() > 0 ? 1 - markerY / getHeight() : 1;
		// The modulo turns a touch at the right edge, hue 360, back into 0, which is red. Value
		// stays 1, so the colour is never dark.
		color = Color.HSVToColor(new float[] { hue % 360, saturation, 1 });
		invalidate();
		// Returning true keeps the move events coming to this view.
		return true;
	}
}
