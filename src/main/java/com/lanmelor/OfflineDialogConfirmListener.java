package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;

import app.novel.book.DownloadManager2;

/**
 * "Download now" of the offline download dialog: queues the book's offline download with the
 * values the page was opened with, then closes the page.
 */
public class OfflineDialogConfirmListener implements View.OnClickListener {
    public final PayDownloadCoreStoryActivity activity;

    public OfflineDialogConfirmListener(PayDownloadCoreStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mNovelValues != null) {
            DownloadManager2.getInstance(activity).enqueue(activity.mNovelValues);
        }
        activity.finish();
    }
}
