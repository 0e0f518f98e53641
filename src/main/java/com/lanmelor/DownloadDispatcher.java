package com.lanmelor;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * Pauses the app downloads (by download task id, or all).
 */
public class DownloadDispatcher {
    private static final DownloadDispatcher INSTANCE = new DownloadDispatcher();

    public static DownloadDispatcher getInstance() {
        return INSTANCE;
    }

    public void pause(int fileId) {
        FileDownloader.getImpl().pause(fileId);
    }

    public void pauseAll() {
        FileDownloader.getImpl().pauseAll();
    }
}
