package com.view;

/**
 * Told each time a TouchImageView's picture is moved or zoomed.
 */
public interface TouchImageListener {
	void onUpdate();
}
