package com.hz.wzsdk.common.utils;

import android.content.Context;
import android.os.Environment;

import com.hz.lib.xutil.XUtil;

import java.io.File;

/**
 * Download folders of the SDK under the app's own files (created on demand).
 */
public final class FilePathUtils {

    private FilePathUtils() {
    }

    /** Folder of the apps downloaded for tasks. */
    public static String getTaskAppDownPath() {
        return dir("task_apk");
    }

    /** Folder of this app's update packages. */
    public static String getUpdateApkDownPath() {
        return dir("update_apk");
    }

    private static String dir(String name) {
        Context context = XUtil.getContext();
        File base = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File dir = new File(base == null ? context.getFilesDir() : base, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
