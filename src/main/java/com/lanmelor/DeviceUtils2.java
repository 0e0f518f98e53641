package com.lanmelor;

import android.content.Context;

/** Device look-ups of the SAAlliance ad views. */
public class DeviceUtils2 {
    /** A large screen: smallest width of 600 dp or more. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
