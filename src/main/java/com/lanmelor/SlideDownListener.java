package com.lanmelor;

import android.view.animation.Animation;
import app.novel.batchbuy.PayPreviewPanel;

/** End of a slide-down: the half-buy row that slid away is taken out of the panel. */
public class SlideDownListener implements Animation.AnimationListener {
    public final PayPreviewPanel panel;

    public SlideDownListener(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        panel.removeChapterGroupRow();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
