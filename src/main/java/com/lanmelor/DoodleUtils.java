package com.lanmelor;

import android.content.ContentResolver;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** Helpers of the image loader. */
public class DoodleUtils {
    /** "" for id 0. */
    public static String toResourceUri(int resId) {
        if (resId == 0) {
            return "";
        }
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + ContextHolder.appContext.getPackageName() + "/" + resId;
    }

    public static Point getScreenSize() {
        DisplayMetrics metrics = ContextHolder.appContext.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
