package com.lanmelor;

import android.view.animation.Animation;
import app.novel.batchbuy.PayPreviewPanel;

/** End of the pay panel's slide-up: the panel stops animating and its delayed follow-up runs. */
public class SlideUpListener implements Animation.AnimationListener {
    public final PayPreviewPanel panel;

    public SlideUpListener(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        panel.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        panel.resetAnimatingDelayed();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
