/*
 * Handles a tap on a chapter's download button in the download list. Only chapters of type 2 whose
 * status is neither STATUS_CANT_NOT_CHECK nor STATUS_DOWNLOADED reach the activity's download tip.
 * Even then, the tap is blocked while the adapter's current batch has flag 1.
 */
package com.lanmelor;

import novel.core.sdk.ui.download.list.model.DownloadStatus2;

import android.view.View;

import app.novel.download.list.NovelDownloadListAdapter;
import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class DownloadButtonClickListener implements View.OnClickListener {
    public final DownloadHolder viewHolder;

    public DownloadButtonClickListener(DownloadHolder holder) {
        viewHolder = holder;
    }

    @Override
    public void onClick(View v) {
        DownloadHolder holder = viewHolder;
        DownloadChapter chapter = holder.chapter;
        // Clicks on any other chapter type are ignored entirely.
        if (chapter.chapterType != 2) {
            return;
        }
        DownloadStatus2 downloadStatus = chapter.observer;
        if (downloadStatus != DownloadStatus2.STATUS_CANT_NOT_CHECK
                && downloadStatus != DownloadStatus2.STATUS_DOWNLOADED) {
            NovelDownloadListAdapter adapter = holder.adapter;
            if (adapter != null) {
                BookCacheEntry currentBatch = adapter.currentBatch;
                // a batch with status 1 is still in progress
                if (currentBatch != null && currentBatch.batchFlag == 1) {
                    return;
                }
            }
            // Also reached when the adapter is null, because only a present adapter with a flagged
            // batch blocks the tip.
            NovelDownloadListActivity activity = holder.activity;
            if (activity != null) {
                activity.onDownloadTipClick();
            }
        }
    }
}
