package com.lanmelor;

/**
 * The int callbacks do nothing. Subclasses get sizes through the long overloads, which hold values
 * past the int limit of about 2 GB.
 */
public abstract class SimpleDownloadListener extends BaseDownloadListener {
    public SimpleDownloadListener() {
    }

    /**
     * The minimum time between callbacks is passed on to the base listener.
     */
    public SimpleDownloadListener(int minCallbackIntervalMillis) {
        super(minCallbackIntervalMillis);
    }

    public abstract void paused(DownloadHeaders task, long soFarBytes, long totalBytes);

    @Override
    public void pending(DownloadHeaders task, int soFarBytes, int totalBytes) {
    }

    public abstract void pending(DownloadHeaders task, long soFarBytes, long totalBytes);

    @Override
    public void progress(DownloadHeaders task, int soFarBytes, int totalBytes) {
    }

    public abstract void progress(DownloadHeaders task, long soFarBytes, long totalBytes);

    @Override
    public void connected(DownloadHeaders task, String etag, boolean isResume, int soFarBytes, int totalBytes) {
    }

    /**
     * connected and retry are optional in long form; paused, pending and progress must be
     * implemented.
     */
    public void connected(DownloadHeaders task, String etag, boolean isResume, long soFarBytes, long totalBytes) {
    }

    @Override
    public void paused(DownloadHeaders task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void retry(DownloadHeaders task, Throwable ex, int retryingTimes, int soFarBytes) {
    }

    public void retry(DownloadHeaders task, Throwable ex, int retryingTimes, long soFarBytes) {
    }
}
