package com.lanmelor;

import android.os.Build;
import android.view.WindowManager;

/**
 * Sets how a window lays out around a display cutout (1 = LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
 * older systems have no cutout mode and keep the params unchanged.
 */
public final class CutoutHelper {
    private CutoutHelper() {
    }

    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        if (params != null && Build.VERSION.SDK_INT >= 28) {
            params.layoutInDisplayCutoutMode = mode;
        }
    }
}
