package com.meltara.speech.voicereadsdk.util;

import android.animation.ValueAnimator;

import com.meltara.speech.voicereadsdk.bean.DownloadInfo;

/** Shows each value of the smoothing animation as the download's progress. */
public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final DownloadTaskManager manager;
    private final DownloadInfo info;
    private final long totalBytes;

    public ProgressUpdateListener(DownloadTaskManager manager, DownloadInfo info, long totalBytes) {
        this.manager = manager;
        this.info = info;
        this.totalBytes = totalBytes;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        DownloadTaskManager.notifyProgress(manager, info, (Integer) animation.getAnimatedValue(), totalBytes);
    }
}
