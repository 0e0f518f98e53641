package com.lanmelor;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;

/**
 * Follows a video ad download button's highlight: the colors are left to the animation while it
 * runs and kept highlighted after it.
 */
public class DownloadBtnCallbackImpl implements DetailBtnCallback {
    public final NovelAdVvBottomDownloadBtnView view;

    public DownloadBtnCallbackImpl(NovelAdVvBottomDownloadBtnView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        NovelAdVvBottomDownloadBtnView.setResetState(view, true);
    }

    @Override
    public void onComplete() {
        view.markPending();
        NovelAdVvBottomDownloadBtnView.setResetState(view, false);
        NovelAdVvBottomDownloadBtnView.refreshColors(view);
    }
}
