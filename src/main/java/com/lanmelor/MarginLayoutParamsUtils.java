package com.lanmelor;

import android.view.ViewGroup;

/**
 * Both methods call API 17 methods without a version check, so callers must ensure API 17 or
 * later.
 */
public class MarginLayoutParamsUtils {

    /**
     * API 17+ getMarginEnd.
     *
     * @param layoutParams MarginLayoutParams
     * @return value
     */
    public static int getMarginEnd(ViewGroup.MarginLayoutParams layoutParams) {
        return layoutParams.getMarginEnd();
    }

    /**
     * API 17+ getMarginStart.
     *
     * @param layoutParams MarginLayoutParams
     * @return value
     */
    public static int getMarginStart(ViewGroup.MarginLayoutParams layoutParams) {
        return layoutParams.getMarginStart();
    }
}
