/*
 * Handles the download-finished event on the download list screen by hiding the cover and
 * reloading the chapter list.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class DownloadFinishListener implements EventListener {
    public final NovelDownloadListActivity activity;

    public DownloadFinishListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object event) {
        // The event must be an AbstractMenuPresenter; any other type throws ClassCastException
        // before the screen changes.
        AbstractMenuPresenter abstractMenuPresenter = (AbstractMenuPresenter) event;
        Logger3.logDebug(NovelDownloadListActivity.TAG, "NovelDownloadFinishEvent");
        activity.setCoverVisibility(View.GONE);
        activity.chapterAdapter.reload();
    }
}
