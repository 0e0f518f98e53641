package com.lanmelor;

/**
 * Holds one fixed value. Each evaluate call refills the evaluator with the frame data, but the
 * default getValue ignores it and returns value, which may be null.
 */
public class AnimatedValue<T> {
    public final KeyframeEvaluator<T> evaluator = new KeyframeEvaluator<>();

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
        return getValue(evaluator.evaluate(
                startFrame,
                endFrame,
                startValue,
                endValue,
                linearKeyframeProgress,
                interpolatedKeyframeProgress,
                overallProgress));
    }

    /**
     * Subclasses override this to compute from the frame data. The default returns the stored
     * value.
     */
    public T getValue(KeyframeEvaluator<T> keyframe) {
        return value;
    }

    public final void addUpdateListener(ValueUpdateListener<?, ?> valueUpdateListener) {

    }
}
