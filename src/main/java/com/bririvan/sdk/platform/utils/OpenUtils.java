package com.bririvan.sdk.platform.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

/** Screen and activity helpers. */
public final class OpenUtils {
    private OpenUtils() {
    }

    public static boolean checkActivity(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isVertical(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / (density <= 0 ? 1 : density) + 0.5f);
    }
}
