package com.hz.wzsdk.common.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Endless attention animations: a spin and a breathing scale.
 */
public final class AnimationUtils {

    private AnimationUtils() {
    }

    /** Turns the view round once per duration, without end. */
    public static ObjectAnimator startRotateAnimation(View view, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        return animator;
    }

    /** Scales the view through the given factors, once a second, without end. */
    public static AnimatorSet startBreathAnimation(View view, float... scales) {
        ObjectAnimator x = ObjectAnimator.ofFloat(view, View.SCALE_X, scales);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, View.SCALE_Y, scales);
        x.setRepeatCount(ValueAnimator.INFINITE);
        y.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(x, y);
        set.setDuration(1000);
        set.start();
        return set;
    }
}
