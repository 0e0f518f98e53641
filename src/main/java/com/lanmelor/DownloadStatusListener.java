package com.lanmelor;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * Ties the download list adapter to its page, whose list view it scrolls.
 */
public class DownloadStatusListener {
    public final NovelDownloadListActivity activity;

    public DownloadStatusListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }
}
