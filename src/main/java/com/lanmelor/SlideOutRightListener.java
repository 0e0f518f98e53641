package com.lanmelor;

import android.view.animation.Animation;
import app.novel.batchbuy.PayPreviewPanel;

/** End of a slide-out to the right: the multi-chapter view is hidden and detached. */
public class SlideOutRightListener implements Animation.AnimationListener {
    public final PayPreviewPanel panel;

    public SlideOutRightListener(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        panel.dismissView();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
