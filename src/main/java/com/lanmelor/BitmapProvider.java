/*
 * Contract for creating a Bitmap from a Context and setting an enabled flag.
 */
package com.lanmelor;

import android.content.Context;
import android.graphics.Bitmap;

public interface BitmapProvider {
    Bitmap createBitmap(Context context);

    void setEnabledState(boolean enabled);
}
