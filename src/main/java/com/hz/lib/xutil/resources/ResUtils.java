package com.hz.lib.xutil.resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.hz.lib.xutil.XUtil;

/**
 * Resource look-ups through the application context.
 */
public final class ResUtils {

    private ResUtils() {
    }

    public static String getString(int resId) {
        return XUtil.getContext().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return XUtil.getContext().getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(XUtil.getContext(), resId);
    }

    public static float getDimens(int resId) {
        return XUtil.getContext().getResources().getDimension(resId);
    }

    public static Drawable getDrawable(int resId) {
        return getDrawable(XUtil.getContext(), resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
