package com.hz.lib.xui;

import com.hz.lib.xutil.XUtil;

/**
 * XUI's screen check: true on a tablet-sized screen
 * (smallest width at least 600dp), where list dividers are drawn 1dp instead of 0.5dp.
 */
public final class TabletUtils {
    public static boolean isTablet() {
        return XUtil.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
