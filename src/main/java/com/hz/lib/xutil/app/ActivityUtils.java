package com.hz.lib.xutil.app;

import android.app.Activity;

/**
 * Activity state checks.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Whether a dialog (or other window) in front of the activity holds the focus. */
    public static boolean isDialogVisible(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.hasWindowFocus();
    }
}
