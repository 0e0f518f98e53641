package com.lanmelor;

import android.os.Message;

import app.novel.book.DownloadManager2;

/**
 * Receives the catalogue fetched for an offline download: when it lists chapters to fetch, the
 * download is queued; otherwise, or when the catalogue could not be fetched, the book is released
 * for a later try.
 */
public class DownloadCallback2 implements ResultCallback<ManifestConfig> {
    public final NovelDirectoryTask task;
    public final long gid;
    public final Boolean existStory;
    public final Long downloadId;
    public final boolean downloadAll;

    public DownloadCallback2(NovelDirectoryTask task, long gid, Boolean existStory, Long downloadId, boolean downloadAll) {
        this.task = task;
        this.gid = gid;
        this.existStory = existStory;
        this.downloadId = downloadId;
        this.downloadAll = downloadAll;
    }

    @Override
    public void onResult(ManifestConfig result) {
        if (result instanceof ManifestConfig && task.setDownloadInfo(gid, (ManifestConfig) result)) {
            DownloadManager2.getInstance(NovelDirectoryTask.getContext(task)).enqueue(NovelDirectoryTask.getValues(task));
        } else {
            NovelDirectoryTask.removeDownloadingFor(task, gid);
        }
    }

    @Override
    public void onFinished() {
        NovelDirectoryTask.getHandler(task).sendMessage(Message.obtain());
        NovelDirectoryTask.removeDownloadingFor(task, gid);
    }
}
