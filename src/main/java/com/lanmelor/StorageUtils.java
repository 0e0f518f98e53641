package com.lanmelor;

import android.content.Context;

import com.hz.lib.xutil.XUtil;

import java.io.File;

/**
 * The app's storage folders: its external files folder (the internal one when no external
 * storage is mounted).
 */
public class StorageUtils {

    public static File getBaseDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static File getRootDir() {
        return getBaseDir(XUtil.getContext());
    }

    public static File getDownloadRoot() {
        return getRootDir();
    }

    public static String getStoragePath() {
        return getRootDir().getAbsolutePath();
    }
}
