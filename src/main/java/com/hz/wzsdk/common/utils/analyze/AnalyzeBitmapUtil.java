package com.hz.wzsdk.common.utils.analyze;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.lanmelor.TaskRunner;

/**
 * Reads the QR code in an image given by link, file path or "data:" Base64, off the main thread;
 * the callback comes on the main thread.
 */
public class AnalyzeBitmapUtil {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public AnalyzeBitmapUtil(Context context) {
    }

    public void analyzeBitmap(String image, AnalyzeCallback callback) {
        TaskRunner.getInstance().executeIo(() -> {
            Bitmap bitmap = image != null && image.startsWith("data:") ? ImageUtils.getBase64ToBitmap(image) : ImageUtils.getBitmap(image);
            String text = bitmap == null ? null : decode(bitmap);
            mMainHandler.post(() -> {
                if (callback == null) {
                    return;
                }
                if (text == null) {
                    callback.onAnalyzeFailed();
                } else {
                    callback.onAnalyzeSuccess(bitmap, text);
                }
            });
        });
    }

    /** The text of the code in the bitmap, or null when none is found. */
    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
