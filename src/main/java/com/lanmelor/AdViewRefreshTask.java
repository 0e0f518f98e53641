/*
 * Asks the detail-button view and the download-button view, held in static fields of
 * AdDisplayManager, to refresh their UI. Whichever view is null when the task runs is skipped.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

public class AdViewRefreshTask implements Runnable {
    @Override
    public void run() {
        // Each static field is read once into a local, so the null check and the call use the same
        // reference.
        NovelAdInnerDetailBtnView detailBtnView = AdDisplayManager.detailBtnView;
        if (detailBtnView != null) {
            detailBtnView.updateUi();
        }
        NovelAdInnerDownloadBtnView downloadBtnView = AdDisplayManager.downloadBtnView;
        if (downloadBtnView != null) {
            downloadBtnView.updateUi();
        }
    }
}
