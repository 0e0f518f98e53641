/*
 * Adapts FileDownloadListener to long byte counts. The int-sized paused, pending, progress,
 * connected and retry callbacks are overridden as empty methods. Subclasses must implement the
 * long-sized paused, pending and progress, while the long connected and retry overloads default to
 * doing nothing. The int overrides here do not forward to the long ones.
 */
package com.lanmelor;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public abstract class SimpleDownloadListener extends FileDownloadListener {
    public SimpleDownloadListener() {
    }

    public SimpleDownloadListener(int minCallbackIntervalMillis) {
        // Passes the minimum callback interval in milliseconds to the base listener.
        super(minCallbackIntervalMillis);
    }

    public abstract void paused(BaseDownloadTask task, long soFarBytes, long totalBytes);

    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    public abstract void pending(BaseDownloadTask task, long soFarBytes, long totalBytes);

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    public abstract void progress(BaseDownloadTask task, long soFarBytes, long totalBytes);

    @Override
    public void connected(BaseDownloadTask task, String etag, boolean isResume, int soFarBytes, int totalBytes) {
    }

    public void connected(BaseDownloadTask task, String etag, boolean isResume, long soFarBytes, long totalBytes) {
    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
    }

    public void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, long soFarBytes) {
    }
}
