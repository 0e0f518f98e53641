package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * 动画结束后向容器投递后续任务
 */
public class FadeOutListener implements Animation.AnimationListener {
    public final ViewGroup container;
    public final View view;
    public final AnimationCallback callback;

    /**
     * The helper argument is not stored. Only the container, view and callback are kept for the
     * end task.
     */
    public FadeOutListener(AnimationHelper helper, ViewGroup viewGroup, View view, AnimationCallback animationCallback) {
        this.container = viewGroup;
        this.view = view;
        this.callback = animationCallback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting runs the follow-up on a later turn of the container's message loop, not inside
        // the animation-end callback.
        container.post(new FadeOutEndTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
