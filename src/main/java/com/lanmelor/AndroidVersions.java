/*
 * Static checks of the device's API level (29 or higher for Android 10, 28 or higher for Android
 * 9), plus two flags that always return true.
 */
package com.lanmelor;

import android.os.Build;

/**
 * Android system version utility classes
 */
public class AndroidVersions {

    public static boolean isAndroid10OrAbove() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isAndroid9OrAbove() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public static boolean isEnabled() {
        return true;
    }


    public static boolean isSupported() {
        return true;
    }
}
