/*
 * Fixed-value animation: the parent gets an empty keyframe list, the callback is installed, and
 * every read asks that callback to evaluate with the held value as both start and end.
 */
package com.lanmelor;

import androidx.annotation.Nullable;

import java.util.Collections;

/**
 * A {@link AnimatableValue} that holds a single value and ignores keyframes.
 */
public class StaticValueAnimation<K, A> extends AnimatableValue<K, A> {
    public final A value;

    public StaticValueAnimation(AnimatedValue<A> valueCallback) {
        this(valueCallback, null);
    }

    public StaticValueAnimation(AnimatedValue<A> valueCallback, @Nullable A value) {
        super(Collections.<Source2<K>>emptyList());
        setValueCallback(valueCallback);
        this.value = value;
    }

    @Override public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * The end is always 1 because there are no keyframes to bound it.
     */
    @Override public float getEndProgress() {
        return 1f;
    }

    /**
     * Listeners are notified only while a value callback is set.
     */
    @Override public void notifyListeners() {
        if (valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override public A getValue() {
        // Frame times are passed as 0, and the current progress fills all three progress
        // arguments. With the one-argument constructor, start and end are both null.
        return valueCallback.evaluate(0, 0, value, value, getProgress(), getProgress(), getProgress());
    }

    @Override public A getValue(Source2<K> keyframe, float keyframeProgress) {
        return getValue();
    }
}
