package com.lanmelor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Whether the app may use the shared storage where offline books are kept.
 */
public final class StorageChecker {

    private StorageChecker() {
    }

    public static boolean isStorageGranted() {
        Context context = NovelRuntime.getAppContext();
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
