/*
 * Subclasses override only the load stages they care about: start, failure with a LoadFailure
 * reason, completion with the Bitmap, or cancellation.
 */
package com.lanmelor;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image loading callbacks with empty default implementations.
 */
public class ImageLoadCallbacks {

	public void onLoadingStarted(String imageUri, View view) {
	}

	public void onLoadingFailed(String imageUri, View view, LoadFailure failReason) {
	}

	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	public void onLoadingCancelled(String imageUri, View view) {
	}
}
