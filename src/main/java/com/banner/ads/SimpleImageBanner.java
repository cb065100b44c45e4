/*
 * Shows a looping slideshow of bitmaps downloaded from a list of links and reports the index on
 * screen when clicked. setSource resets the state and starts one background thread that downloads
 * each link in turn and posts each result to the main looper. startScroll then moves the position
 * on every three seconds until the view is detached. Posted results and scroll steps share images
 * and position on the main looper.
 */
package com.banner.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * A banner that shows the images at its source links one after another and reports which one was
 * clicked.
 */
public class SimpleImageBanner extends ImageView {

	private static final long SCROLL_DELAY = 3000;
	/**
	 * Main-looper handler, so results posted from the download thread and the scroll steps run on
	 * the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private List<String> links;
	private Bitmap[] images = new Bitmap[0];
	private int position;
	private BannerClickListener clickListener;

	private final Runnable scroll = new Runnable() {
		@Override
		public void run() {
			// Wraps to the first image: with three images at position 2, (2 + 1) % 3 gives 0.
			show((position + 1) % images.length);
			handler.postDelayed(this, SCROLL_DELAY);
		}
	};

	public SimpleImageBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_XY);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null && images.length > 0) {
					clickListener.onBannerClick(position);
				}
			}
		});
	}

	/**
	 * Shows the images at these links, fetched in the background, from the first one.
	 */
	public SimpleImageBanner setSource(List<String> source) {
		links = source;
		images = new Bitmap[source.size()];
		position = 0;
		final List<String> loading = source;
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < loading.size(); i++) {
					final int index = i;
					final Bitmap image = download(loading.get(i));
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Identity check: results from an earlier setSource call are dropped
							// once a newer list has replaced links.
							if (links == loading) {
								images[index] = image;
								// Redraws the current slot, so the first image appears as soon as
								// it arrives; a slot that is still null shows no picture.
								show(position);
							}
						}
					});
				}
			}
		}).start();
		return this;
	}

	private static Bitmap download(String link) {
		try {
			InputStream in = new URL(link).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e("SimpleImageBanner", "image not loaded: " + link, e);
			// A failed link leaves its slot null without stopping the remaining downloads.
			return null;
		}
	}

	private void show(int index) {
		position = index;
		setImageBitmap(images[index]);
	}

	/**
	 * Moves on to the next image every few seconds, back to the first after the last.
	 */
	public void startScroll() {
		// Removing first keeps repeated calls from queueing two scroll loops.
		handler.removeCallbacks(scroll);
		if (images.length > 0) {
			handler.postDelayed(scroll, SCROLL_DELAY);
		}
	}

	public void setOnItemClickL(BannerClickListener listener) {
		clickListener = listener;
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(scroll);
		super.onDetachedFromWindow();
	}
}
