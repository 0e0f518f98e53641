package com.lanmelor;

import app.novel.download.list.NovelDownloadListAdapter;

/**
 * Shows on the main thread a chapter whose file the download worker found on disk.
 */
public class ItemUpdateTask implements Runnable {
    public final NovelDownloadListAdapter adapter;
    public final DownloadChapter item;

    public ItemUpdateTask(NovelDownloadListAdapter adapter, DownloadChapter item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void run() {
        adapter.refreshGroupStatus(item);
    }
}
