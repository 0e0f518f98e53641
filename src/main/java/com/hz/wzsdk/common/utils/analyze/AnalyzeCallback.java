package com.hz.wzsdk.common.utils.analyze;

import android.graphics.Bitmap;

/**
 * Result of reading a QR code from an image.
 */
public interface AnalyzeCallback {
    void onAnalyzeSuccess(Bitmap bitmap, String result);

    void onAnalyzeFailed();
}
