/*
 * Canvas that draws into the Bitmap passed to its constructor, adding no behaviour of its own.
 */
package com.lanmelor;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

public class BitmapCanvas extends Canvas {
    public BitmapCanvas(@NonNull Bitmap bitmap) {
        super(bitmap);
    }
}
