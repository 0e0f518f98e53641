/*
 * Declares a single-method interface that yields a Bitmap for an ImageRequestBuilder.
 */
package com.lanmelor;

import android.graphics.Bitmap;

public interface BitmapProvider4 {
    Bitmap provideBitmap(ImageRequestBuilder request);
}
