package com.lanmelor;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Three ways to load a url: into a view, into a view at a given width and height, or as a Bitmap
 * delivered to a callback.
 */
public interface ImageLoader6 {
  interface ImageLoadCallback {
    void onBitmapLoaded(Bitmap b);
  }

  /**
   * Load the requested url into the given target.
   */
  void load(
      RequestData source, String url, ImageView target);

  /**
   * Load the requested url into the given target.
   */
  void load(
      RequestData source, String url, ImageView target, int width,
      int height);

  /**
   * Load the requested url and pass it back to the given callback.
   */
  void load(
      RequestData source, String url,
      ImageLoadCallback callback);
}
