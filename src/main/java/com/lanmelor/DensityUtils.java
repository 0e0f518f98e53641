package com.lanmelor;

import android.content.Context;

/**
 * dp to px (rounded) and the screen height, after com.hz.lib.xutil.display.DensityUtils.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return com.hz.lib.xutil.display.DensityUtils.dip2px(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dp2px(androidx.fragment.app.Fragment fragment, int dp) {
        return dp2px(fragment.requireContext(), (float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
