/*
 * Specializes BaseLruCache to hold Bitmap values under keys of any Object type.
 */
package com.lanmelor;

import android.graphics.Bitmap;

public class BitmapLruCache2 extends BaseLruCache<Object, Bitmap> {
  public BitmapLruCache2(CacheConfig config) {
  }
}
