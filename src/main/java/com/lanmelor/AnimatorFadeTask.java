/*
 * Fades the animator held in a shared FadeState down to zero and records phase 3 first; any phase
 * other than 1 or 2 does nothing.
 */
package com.lanmelor;

import android.animation.ValueAnimator;

import ui.ui.widget.ui.FadeState;

public class AnimatorFadeTask implements Runnable {
    public final FadeState state;

    public AnimatorFadeTask(FadeState state) {
        this.state = state;
    }

    @Override
    public void run() {

        switch (state.phase) {
            case 1:
                // 先取消正在进行的动画，再继续执行淡出
                ValueAnimator animator = state.animator;
                animator.cancel();

            // Case 1 has no break, so after cancelling it falls through to here; the fade restarts
            // from the current animated value, e.g. 0.7 to 0 over 500 ms.
            case 2:
                state.phase = 3;

                ValueAnimator valueAnimator = state.animator;
                valueAnimator.setFloatValues((float) valueAnimator.getAnimatedValue(), 0);
                state.animator.setDuration(500);

                state.animator.start();

                break;

            default:
                break;
        }


    }
}
