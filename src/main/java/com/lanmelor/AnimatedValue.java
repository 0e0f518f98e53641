/*
 * Supplies a value for one animation frame: evaluate loads the frame parameters into the evaluator
 * and passes it to getValue, which here ignores the frame and returns the stored value, null
 * unless set. Subclasses can override getValue to compute from the frame.
 */
package com.lanmelor;

import com.airbnb.lottie.value.LottieFrameInfo;

public class AnimatedValue<T> {
    /**
     * Its set method is called on every evaluate, so this one object is refilled for each frame.
     */
    public final LottieFrameInfo<T> evaluator = new LottieFrameInfo<>();

    public T value = null;

    public AnimatedValue() {
    }

    public AnimatedValue(T value) {
        this.value = value;
    }

    /**
     * Passes the frame data to the evaluator and returns the value computed for it.
     */
    public final T evaluate(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress,
               float interpolatedKeyframeProgress, float overallProgress) {
        return getValue(evaluator.set(
                startFrame,
                endFrame,
                startValue,
                endValue,
                linearKeyframeProgress,
                interpolatedKeyframeProgress,
                overallProgress));
    }

    public T getValue(LottieFrameInfo<T> keyframe) {
        return value;
    }

    public final void addUpdateListener(AnimatableValue<?, ?> valueUpdateListener) {

    }
}
