package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import app.novel.batchbuy.PayPreviewPanel;

/**
 * End of a slide-down (back to the multi-chapter view): the half-buy row or the discount detail
 * that slid away is taken out of the panel.
 */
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
        View detail = panel.discountPanel;
        if (detail != null && detail.getParent() != null) {
            detail.setVisibility(View.GONE);
            ((ViewGroup) detail.getParent()).removeView(detail);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
