package com.lanmelor;

/** Download progress of an image URL (ProgressGlideModule): reported each time it grows by the granularity (percent; 0 = every read). */
public interface OnProgressListener {
    float getGranularityPercentage();

    void onProgress(String url, long bytesRead, long totalBytes);
}
