package com.meltara.speech.voicereadsdk.download;

import com.meltara.speech.voicereadsdk.util.DownloadTaskManager;

/**
 * Hands the download manager's events to a task's listeners; a finished apk is checked in the
 * background and then made ready (md5, install).
 */
public class StatusCallback implements DownloadTaskManager.DownloadCallback {
    private final DownloadTask task;

    public StatusCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onCompleted(String url, String targetFilePath) {
        DownloadTask.executor.execute(new ApkCheckTask(task, targetFilePath, task.packageName));
        DownloadTask.executor.execute(() -> DownloadTask.mainHandler.post(() -> task.onApkReady(targetFilePath)));
    }

    @Override
    public void onProgress(int progress) {
        for (DownloadTask.DownloadListener2 listener : task.listeners) {
            listener.onProgress(progress);
        }
    }

    @Override
    public void onPaused() {
        for (DownloadTask.DownloadListener2 listener : task.listeners) {
            listener.onPause();
        }
    }
}
