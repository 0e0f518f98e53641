package com.lanmelor;

import android.os.Build;

/**
 * Whether the mediation SDK runs on this Android version (5.0, API 21, or newer).
 */
public final class OsSupport {
    public static final int MIN_SDK = Build.VERSION_CODES.LOLLIPOP;

    private OsSupport() {
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= MIN_SDK;
    }
}
