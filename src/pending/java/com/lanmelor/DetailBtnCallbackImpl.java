package com.lanmelor;

import android.os.Handler;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDetailBtnView;

public class DetailBtnCallbackImpl implements DetailBtnCallback {
    public final NovelAdVvBottomDetailBtnView detailBtnView;

    public DetailBtnCallbackImpl(NovelAdVvBottomDetailBtnView novelAdVvBottomDetailBtnView) {
        this.detailBtnView = novelAdVvBottomDetailBtnView;
    }

    @Override // com.lanmelor.DetailBtnCallback
    public void onAdShown() {
        NovelAdVvBottomDetailBtnView.omZodğomZodڤğ(this.detailBtnView, true);
        NovelAdVvBottomDetailBtnView.ZEi17ĚZEi17౮Ě(this.detailBtnView, false);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The runnable fires 50 ms later.
        new Handler().postDelayed(new DelayedDetailRunnable(this), 50L);
    }

    @Override // com.lanmelor.DetailBtnCallback
    public void onAdHidden() {
        NovelAdVvBottomDetailBtnView.HkcCuĜHkcCuםĜ(this.detailBtnView, true);
    }
}
