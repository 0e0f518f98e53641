package com.hz.lib.xutil.display;

import android.content.Context;

import com.hz.lib.xutil.XUtil;

/**
 * dp, sp and px conversions, rounded to the nearest pixel.
 */
public class DensityUtils {

    protected DensityUtils() {
    }

    public static int dip2px(float dp) {
        return dip2px(XUtil.getContext(), dp);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int px2dip(float px) {
        return (int) (px / XUtil.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(float px) {
        return (int) (px / XUtil.getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
