/*
 * Receives a download's lifecycle events and is asked, through shouldRetry, whether a given
 * exception warrants another attempt.
 */
package com.lanmelor;

public interface DownloadCallback3 {
    void onCancel();

    void onFailure(Exception exception);

    void onError(Exception exception);

    void onProgress(long progress);

    void onPartDownloaded(DownloadPart part, long start, long end);

    boolean shouldRetry(Exception exception);
}
