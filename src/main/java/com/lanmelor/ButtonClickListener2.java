package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvCardViewLarge;

/**
 * The detail button of a video ad card: reported as a button click.
 */
public class ButtonClickListener2 implements View.OnClickListener {
    public final NovelAdVvCardViewLarge card;
    public final DetailClickTracker listener;

    public ButtonClickListener2(NovelAdVvCardViewLarge card, DetailClickTracker listener) {
        this.card = card;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.clickButton();
        }
    }
}
