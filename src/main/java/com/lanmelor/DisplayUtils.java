/*
 * Static display helpers: a RenderScript blur on a downscaled copy of a bitmap, dp and px
 * conversions based on the display density, and main-thread dispatch. Dispatch goes through a
 * Handler bound to the main Looper, created once when the class loads and shared by every call.
 */
package com.lanmelor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.TypedValue;

public class DisplayUtils {

    public static final Object lock;
    public static Handler mainHandler;
    public static TypedValue typedValue;

    static {
        lock = new Object();
        // Bound to the main Looper, so runnables posted from any thread execute on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Downscales the bitmap and blurs it with RenderScript; returns null below API 26 or on failure.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bmp, int radius) {
        Bitmap outputBitmap = null;
        RenderScript rs = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return null;
            }
            // Blurring works on a fifth-size copy, so a 1000x500 bitmap becomes 200x100, and the
            // returned bitmap keeps that reduced size.
            final float BITMAP_SCALE = 0.20f;
            int width = Math.round(bmp.getWidth() * BITMAP_SCALE);
            int height = Math.round(bmp.getHeight() * BITMAP_SCALE);
            Bitmap inputBitmap = Bitmap.createScaledBitmap(bmp, width, height, false);
            outputBitmap = Bitmap.createBitmap(inputBitmap);

            rs = RenderScript.create(context);
            if (rs == null) {
                return null;
            }
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
            // ScriptIntrinsicBlur accepts radii only in (0, 25]; other values throw, which the
            // catch below turns into a null result.
            theIntrinsic.setRadius(radius);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outputBitmap);
            tmpIn.destroy();
            tmpOut.destroy();
            theIntrinsic.destroy();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }
        return outputBitmap;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float parseDimension(Context context, String text) {
        float value;
        float density = context.getResources().getDisplayMetrics().density;
        try {
            value = Float.parseFloat(text);
        } catch (NumberFormatException e) {
            value = 0.0f;
        }
        // Unparsable text counts as 0 and gives 0.5. At density 2, "10" gives 20.5, and the bias
        // makes later truncation round to nearest.
        return density * value + 0.5f;
    }

    public static boolean isMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        Looper currentLooper = Looper.myLooper();
        return mainLooper == currentLooper;
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously before this returns; otherwise it is
        // queued and runs later.
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Guards against dividing by a zero or negative density.
        if (density <= 0.0F) {
            density = 1.0F;
        }
        // At density 2, 30 px gives 15.5, truncated to 15, and 31 px gives 16.
        return (int) (px / density + 0.5F);
    }

    public static float dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return dp * density + 0.5F;
    }

    /** dp in whole pixels, rounded (dpToPx truncated). */
    public static int dp2px(Context context, float dp) {
        return (int) dpToPx(context, dp);
    }
}
