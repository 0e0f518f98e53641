/*
 * Callback that loads a Bitmap for a ScalableAsset request, or returns null.
 */
package com.lanmelor;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapProvider2 {

    @Nullable
    Bitmap loadBitmap(ScalableAsset request);

}
