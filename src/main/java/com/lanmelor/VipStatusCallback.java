package com.lanmelor;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * Posted by requestVipData. With loadList set, the chapter list of the book is bound first;
 * binding asks for the prices again on its own. Otherwise only the price and balance of the
 * current selection are asked for.
 */
public class VipStatusCallback implements Runnable {
    public final NovelDownloadListActivity activity;
    public final boolean loadList;

    public VipStatusCallback(NovelDownloadListActivity activity, boolean loadList) {
        this.activity = activity;
        this.loadList = loadList;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.chapterAdapter == null) {
            return;
        }
        if (loadList && activity.chapterAdapter.isFirstLoad()) {
            activity.chapterAdapter.reload();
            if (activity.chapterAdapter.currentBatch != null) {
                return;
            }
            // No download list entry for the book yet: it is loaded from the book's catalogue and
            // the list is bound again when it arrives.
            NovelDownloadDataManager.requestBookCache(activity.bookId, new VipStatusCallback(activity, true));
        }
        activity.updateChapterTitle(activity.chapterAdapter.getSelectedItems());
    }
}
