/*
 * Plays an AnimationDrawable's frames by animating its currentIndex property with an
 * ObjectAnimator, timed by a FrameDurationInterpolator built from the same drawable. Start,
 * reverse and cancel each hand off to that one animator.
 */
package com.lanmelor;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

public class FrameAnimation extends BaseAnimation {
    public final ObjectAnimator animator;
    public final boolean reversed;

    public FrameAnimation(AnimationDrawable drawable, boolean forward, boolean isReversed) {
        super(null);
        int numberOfFrames = drawable.getNumberOfFrames();
        FrameDurationInterpolator interpolator = new FrameDurationInterpolator(drawable, forward);
        // forward=true runs from the last frame down to 0, so five frames go from 4 to 0. false
        // runs from 0 up to 4.
        int startIndex = forward ? numberOfFrames - 1 : 0;
        int endIndex = forward ? 0 : numberOfFrames - 1;
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(drawable, "currentIndex", startIndex, endIndex);
        // Auto-cancel stops any other running ObjectAnimator on the same drawable and property
        // when this one starts.
        objectAnimator.setAutoCancel(true);
        objectAnimator.setDuration(interpolator.totalDuration);
        objectAnimator.setInterpolator(interpolator);
        this.animator = objectAnimator;
        this.reversed = isReversed;
    }

    @Override
    public boolean isReversed() {
        return this.reversed;
    }

    @Override
    public void reverse() {
        this.animator.reverse();
    }

    @Override
    public void start() {
        this.animator.start();
    }

    @Override
    public void cancel() {
        this.animator.cancel();
    }
}
