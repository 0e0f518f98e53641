package com.lanmelor;

/**
 * The frame data an animated value is evaluated at: the keyframe's start and end frame and value,
 * the linear and interpolated progress within the keyframe, and the progress of the whole
 * animation. One instance is refilled for each evaluation.
 */
public class ValueInterpolator<T> {
    public float startFrame;
    public float endFrame;
    public T startValue;
    public T endValue;
    public float linearKeyframeProgress;
    public float interpolatedKeyframeProgress;
    public float overallProgress;

    public ValueInterpolator<T> evaluate(float startFrame, float endFrame, T startValue, T endValue,
                                         float linearKeyframeProgress, float interpolatedKeyframeProgress,
                                         float overallProgress) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startValue = startValue;
        this.endValue = endValue;
        this.linearKeyframeProgress = linearKeyframeProgress;
        this.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        this.overallProgress = overallProgress;
        return this;
    }
}
