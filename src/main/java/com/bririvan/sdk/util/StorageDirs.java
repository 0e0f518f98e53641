package com.bririvan.sdk.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Where the SDK keeps downloaded APKs. */
public final class StorageDirs {
    private StorageDirs() {
    }

    public static File getDownloadDir(Context context) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File dir = new File(base != null ? base : context.getFilesDir(), "dm_download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
