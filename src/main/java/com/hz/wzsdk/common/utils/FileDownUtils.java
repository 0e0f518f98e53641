package com.hz.wzsdk.common.utils;

import android.os.Environment;

import com.hz.lib.xutil.XUtil;
import com.lanmelor.DownloadManagerHolder;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

/**
 * One-file downloads of the SDK (APKs, pictures to save) through the file downloader.
 */
public final class FileDownUtils {

    private FileDownUtils() {
    }

    /** Starts (or resumes) downloading url to path; the listener gets the task's events. */
    public static int startDownFile(String url, String path, FileDownloadListener listener) {
        return DownloadManagerHolder.getInstance().url(url).path(path).listener(listener).start();
    }

    /** True when path holds a finished download (the file is there and no partial file is left). */
    public static boolean isDownCompleted(String url, String path) {
        File file = new File(path);
        return file.isFile() && file.length() > 0 && !new File(FileDownloadUtils.getTempPath(path)).exists();
    }

    /** A new file in the pictures folder, named by the time, for a picture to be saved. */
    public static String getDownPathByName() {
        File dir = XUtil.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(XUtil.getContext().getFilesDir(), "pictures");
        }
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
