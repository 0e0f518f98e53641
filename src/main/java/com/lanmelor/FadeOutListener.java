/*
 * Animation listener with two modes, chosen by the constructor. In panel mode it closes the pay
 * panel when the animation ends. Otherwise it posts a FadeOutEndTask to the container. Each
 * constructor sets only one of panel and container and leaves the other null.
 */
package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import base.app.config.reader.animation.AnimationHelper;
import app.novel.batchbuy.PayPreviewPanel;

/**
 * 动画结束后向容器投递后续任务
 */
public class FadeOutListener implements Animation.AnimationListener {
    public final ViewGroup container;
    public final View view;
    public final AnimationCallback callback;

    /** The pay panel whose dimmed background faded out; null for the container form. */
    public final PayPreviewPanel panel;

    /** PayPreviewPanel's fade-out of its dimmed background: the panel leaves once it ends. */
    public FadeOutListener(PayPreviewPanel panel) {
        this.container = null;
        this.view = null;
        this.callback = null;
        this.panel = panel;
    }

    public FadeOutListener(AnimationHelper helper, ViewGroup viewGroup, View view, AnimationCallback animationCallback) {
        this.container = viewGroup;
        this.view = view;
        this.callback = animationCallback;
        this.panel = null;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Panel mode is checked first, so the container is used only when there is no panel.
        if (panel != null) {
            panel.closePanel();
            return;
        }
        // Posting runs the task later on the container's message queue, after this callback has
        // returned.
        container.post(new FadeOutEndTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
