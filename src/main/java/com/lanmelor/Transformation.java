package com.lanmelor;

import android.graphics.Bitmap;

/** A change applied to a loaded bitmap; its key goes into the request's cache key. */
public interface Transformation {
    Bitmap transform(Bitmap source);

    String key();
}
