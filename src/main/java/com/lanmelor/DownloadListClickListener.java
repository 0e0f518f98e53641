/*
 * Handles a click on the download list by refreshing VIP state and data and then reloading the
 * chapter adapter, doing nothing while the adapter is absent or once the activity is finishing.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class DownloadListClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public DownloadListClickListener(final NovelDownloadListActivity novelDownloadListActivity) {
        activity = novelDownloadListActivity;
    }

    @Override
    public void onClick(final View view) {
        if (activity.chapterAdapter == null || activity.isFinishing()) {
            return;
        }
        activity.requestVipRefresh(false);
        activity.requestVipData(true);
        activity.chapterAdapter.reload();
    }
}
