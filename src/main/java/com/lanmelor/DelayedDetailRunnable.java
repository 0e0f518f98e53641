package com.lanmelor;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDetailBtnView;

/**
 * Redraws a detail button shortly after its highlight animation ended.
 */
public class DelayedDetailRunnable implements Runnable {
    public final DetailBtnCallbackImpl callback;

    public DelayedDetailRunnable(DetailBtnCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        NovelAdVvBottomDetailBtnView.refreshState(callback.detailBtnView);
    }
}
