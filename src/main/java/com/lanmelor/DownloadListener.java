package com.lanmelor;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * Steps of one app download (DownloadTask): started, pending, connected, progress, completed or
 * failed.
 */
public interface DownloadListener {
    void onStarted(BaseDownloadTask task);

    void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes);

    void onConnected(BaseDownloadTask task, int soFarBytes, int totalBytes);

    void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    void onCompleted(BaseDownloadTask task);

    void onError(TaskError error);
}
