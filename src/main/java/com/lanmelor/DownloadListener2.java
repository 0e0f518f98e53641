package com.lanmelor;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvCardViewLarge;

/**
 * The download button of a video ad card: reported as a button click.
 */
public class DownloadListener2 implements NovelAdVvBottomDownloadBtnView.Listener2 {
    public final NovelAdVvCardViewLarge card;
    public final DetailClickTracker listener;

    public DownloadListener2(NovelAdVvCardViewLarge card, DetailClickTracker listener) {
        this.card = card;
        this.listener = listener;
    }

    @Override
    public void onAction() {
        if (listener != null) {
            listener.reportClick("button");
        }
    }
}
