package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

/** Device look-ups of the SAAlliance ad views. */
public class DeviceUtils2 {
    /** A large screen: smallest width of 600 dp or more. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** The activity is shown in landscape. */
    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
