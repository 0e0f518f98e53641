package com.lanmelor;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDetailBtnView;

/**
 * Starts a video ad's detail button highlight on the main thread.
 */
public class DetailBtnUiRunnable implements Runnable {
    public final NovelAdVvBottomDetailBtnView view;

    public DetailBtnUiRunnable(NovelAdVvBottomDetailBtnView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.startAnimation();
    }
}
