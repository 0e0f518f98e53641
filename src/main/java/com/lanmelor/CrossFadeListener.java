/*
 * Cross-fades two titles by pinning their alpha at the ends of an animation. At start the first is
 * fully shown and the second hidden, and at end the reverse. Cancel and repeat change nothing, so
 * a cancelled animation keeps whatever alpha the animator last set.
 */
package com.lanmelor;

import android.animation.Animator;
import android.widget.TextView;

/**
 * 淡入淡出监听器
 */
public class CrossFadeListener implements Animator.AnimatorListener {
    public final TextView firstView;
    public final TextView secondView;

    /**
     * The host is not kept; only the two views are stored.
     */
    public CrossFadeListener(final AnimationHost2 host,
                             final TextView firstTitle, final TextView secondTitle) {
        this.firstView = firstTitle;
        this.secondView = secondTitle;
    }

    @Override
    public void onAnimationCancel(final Animator animation) {

    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // If either view is null, neither view is changed.
        boolean res = firstView != null && secondView != null;
        if (res) {
            firstView.setAlpha(0f);
            secondView.setAlpha(1f);
        }
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {

    }

    @Override
    public void onAnimationStart(final Animator animation) {
        boolean res = firstView != null && secondView != null;
        if (res) {
            firstView.setAlpha(1f);
            secondView.setAlpha(0f);
        }
    }
}
