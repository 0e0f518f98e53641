package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

/** Hides the reader's bottom banner area; the banner waits to be shown again. */
public class BannerHideTask implements Runnable {
    public final ReaderBannerManager manager;
    public final LiteReaderActivity activity;

    public BannerHideTask(ReaderBannerManager manager, LiteReaderActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.bottomView != null) {
            activity.bottomView.setVisibility(View.GONE);
        }
        manager.phase = 3;
    }
}
