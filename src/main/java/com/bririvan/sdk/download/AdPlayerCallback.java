package com.bririvan.sdk.download;

/** Progress of the app download an ad click started. */
public interface AdPlayerCallback {
    void onDownloadStart();

    void onDownloadStop();

    void onDownloadFinish();

    void onProgress(int progress);
}
