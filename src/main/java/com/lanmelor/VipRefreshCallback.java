package com.lanmelor;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * Posted by requestVipRefresh. A forced refresh forgets the last asked selection, so the prices
 * of the same chapters are asked again.
 */
public class VipRefreshCallback implements Runnable {
    public final NovelDownloadListActivity activity;
    public final boolean force;

    public VipRefreshCallback(NovelDownloadListActivity activity, boolean force) {
        this.activity = activity;
        this.force = force;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.chapterAdapter == null) {
            return;
        }
        if (force) {
            activity.selectedChapterIds = null;
        }
        activity.updateChapterTitle(activity.chapterAdapter.getSelectedItems());
    }
}
