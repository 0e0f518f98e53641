/*
 * Receives the outcome of a bitmap load: either the bitmap or the exception.
 */
package com.lanmelor;

import android.graphics.Bitmap;

/**
 * Bitmap加载结果回调
 */
public interface BitmapLoadCallback {

    void onSuccess(Bitmap bitmap);

    void onFailure(Exception e);
}
