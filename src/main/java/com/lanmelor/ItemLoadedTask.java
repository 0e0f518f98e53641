package com.lanmelor;

import app.reader.chapter.MutiDownloadBuyInfo;

/**
 * Shows the price of the selected chapters in the download list once it is known (main thread).
 */
public class ItemLoadedTask implements Runnable {
    public final NovelDownloadCallback callback;
    public final MutiDownloadBuyInfo info;

    public ItemLoadedTask(NovelDownloadCallback callback, MutiDownloadBuyInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if (callback.activity != null && !callback.activity.isFinishing()) {
            callback.activity.setVipInfo(info);
            callback.activity.updateBottomBar(callback.items, info);
        }
    }
}
