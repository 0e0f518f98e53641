package com.hz.wzsdk.common.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;

/**
 * The permission sets the SDK asks for, fitted to the Android version.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** Reading and saving pictures and files. */
    public static String[] getExternalStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static String[] getExternalStorageAndReadPhonePermission(Context context) {
        return concat(getExternalStoragePermission(context), Manifest.permission.READ_PHONE_STATE);
    }

    public static String[] getLocationPermission(Context context) {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /** What the app asks for at its first start: storage and phone state. */
    public static String[] getAllPermission(Context context) {
        return getExternalStorageAndReadPhonePermission(context);
    }

    private static String[] concat(String[] base, String... more) {
        String[] all = new String[base.length + more.length];
        System.arraycopy(base, 0, all, 0, base.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        return all;
    }
}
