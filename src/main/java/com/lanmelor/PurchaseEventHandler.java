package com.lanmelor;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * Download list listener for PayEvent: after a purchase the list and the prices are loaded again.
 */
public class PurchaseEventHandler implements EventListener<Object> {
    public final NovelDownloadListActivity activity;

    public PurchaseEventHandler(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object event) {
        if (activity.isFinishing()) {
            return;
        }
        activity.requestVipRefresh(true);
        if (activity.chapterAdapter != null) {
            activity.chapterAdapter.reload();
        }
    }
}
