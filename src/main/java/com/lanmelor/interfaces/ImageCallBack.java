package com.lanmelor.interfaces;

import android.graphics.Bitmap;

/** Told when an image the MG SDK asked for is loaded (with its size) or failed. */
public interface ImageCallBack {
    void success(Bitmap bitmap, int width, int height);

    void error(String error);
}
