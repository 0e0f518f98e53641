package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

/** Puts the banner view into the reader's bottom area and marks the banner showing. */
public class BannerRunnable implements Runnable {
    public final ReaderBannerManager manager;
    public final LiteReaderActivity activity;

    public BannerRunnable(ReaderBannerManager manager, LiteReaderActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        View banner = manager.adView;
        View bottom = activity.bottomView;
        if (banner == null || !(bottom instanceof ViewGroup)) {
            return;
        }
        if (banner.getParent() == null) {
            ((ViewGroup) bottom).addView(banner);
        }
        bottom.setVisibility(View.VISIBLE);
        manager.phase = 0;
    }
}
