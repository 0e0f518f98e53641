package com.lanmelor;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.reader.chapter.MutiDownloadBuyInfo;

/**
 * Answer to the purchase of the selected chapters: on the main thread the new balance is shown and,
 * when nothing is left to pay, the download of the bought chapters starts.
 */
public class BuyChaptersCallback implements ResultCallback {
    public final NovelDownloadListActivity activity;

    public BuyChaptersCallback(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final Object result) {
        CursorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || !(result instanceof MutiDownloadBuyInfo)) {
                    return;
                }
                MutiDownloadBuyInfo info = (MutiDownloadBuyInfo) result;
                activity.setVipInfo(info);
                // bought once the answer leaves nothing to pay for them (as getDownloadButtonText reads it)
                if (info.detail != null && info.detail.needPayChargeBeans == 0) {
                    activity.startFreeDownload();
                }
            }
        });
    }

    @Override
    public void onFinished() {
    }
}
