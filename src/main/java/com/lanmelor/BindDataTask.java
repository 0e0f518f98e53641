package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.novel.download.list.NovelDownloadListAdapter;

/**
 * Runs on the main thread once the adapter has built its rows: shows them, hides the loading
 * view, updates the page's select-all state, restores a saved selection, and brings the group or
 * chapter that belongs to the reader into view.
 */
public class BindDataTask implements Runnable {
    public final NovelDownloadListAdapter adapter;
    public final boolean allDownloaded;
    public final BookCacheEntry batch;
    public final DownloadChapter currentChapter;
    public final ChapterListState currentGroup;

    public BindDataTask(NovelDownloadListAdapter adapter, boolean allDownloaded, BookCacheEntry batch,
            DownloadChapter currentChapter, ChapterListState currentGroup) {
        this.adapter = adapter;
        this.allDownloaded = allDownloaded;
        this.batch = batch;
        this.currentChapter = currentChapter;
        this.currentGroup = currentGroup;
    }

    @Override
    public void run() {
        NovelDownloadListActivity activity = adapter.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        adapter.notifyDataSetChanged();
        if (activity.shimmerView != null) {
            activity.shimmerView.setVisibility(View.GONE);
        }
        if (batch != null) {
            batch.downloadedAll = allDownloaded;
            activity.setMultiDownloadFlag(batch.state == 1);
        }
        NovelDownloadListActivity.onChapterDataReady(activity);
        adapter.shown = true;
        if (adapter.hasPendingSelection()) {
            adapter.restoreSelection();
        }
        if (currentGroup != null) {
            activity.bindChapterState(currentGroup);
        }
        if (currentChapter != null) {
            adapter.scrollToItem(currentChapter);
        }
    }
}
