package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * The "select all" switch of the download list.
 */
public class SelectAllClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public SelectAllClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSelectAll(true, false);
    }
}
