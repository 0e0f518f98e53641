/*
 * Adapts a detail-button view to DetailBtnCallback. onStart marks a click as pending. onComplete
 * makes the description clickable again, stops ignoring clicks, and then schedules a
 * DelayedDetailRunnable 50 ms later.
 */
package com.lanmelor;

import android.os.Handler;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDetailBtnView;

public class DetailBtnCallbackImpl implements DetailBtnCallback {
    public final NovelAdVvBottomDetailBtnView detailBtnView;

    public DetailBtnCallbackImpl(NovelAdVvBottomDetailBtnView novelAdVvBottomDetailBtnView) {
        this.detailBtnView = novelAdVvBottomDetailBtnView;
    }

    @Override // com.lanmelor.DetailBtnCallback
    public void onComplete() {
        NovelAdVvBottomDetailBtnView.setDescClickable(this.detailBtnView, true);
        NovelAdVvBottomDetailBtnView.setIgnoreClick(this.detailBtnView, false);
        // The no-argument Handler binds to the calling thread's Looper, so onComplete must run on
        // a thread that has one, normally the main thread.
        new Handler().postDelayed(new DelayedDetailRunnable(this), 50L);
    }

    @Override // com.lanmelor.DetailBtnCallback
    public void onStart() {
        NovelAdVvBottomDetailBtnView.setPendingClick(this.detailBtnView, true);
    }
}
