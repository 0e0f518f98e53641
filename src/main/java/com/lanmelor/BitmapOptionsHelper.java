/*
 * Sets the outConfig field of the given BitmapFactory.Options to the supplied Bitmap.Config.
 */
package com.lanmelor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapOptionsHelper {

    public static void setOutConfig(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }
}
