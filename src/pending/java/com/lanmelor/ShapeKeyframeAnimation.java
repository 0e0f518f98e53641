/*
 * Keyframe animation of shapes that first gives each keyframe's start and end shapes the same
 * vertex count. The constructor passes the keyframes through removeDuplicateKeyframes, which
 * replaces each entry with the result of fixKeyframeLength; that merges both shapes' vertex arrays
 * with mergeSortedValues and resamples both shapes onto the merged positions. createAnimation
 * wraps the adjusted keyframes in a ShapeKeyframeValue.
 */
package com.lanmelor;

import java.util.Arrays;
import java.util.List;

public class ShapeKeyframeAnimation extends KeyframeAnimationBase<Shape, Shape> {
    public ShapeKeyframeAnimation(List<Keyframe2<Shape>> keyframes) {
        super(removeDuplicateKeyframes(keyframes));
    }

    public static List<Keyframe2<Shape>> removeDuplicateKeyframes(List<Keyframe2<Shape>> keyframes) {
        for(int i = 0; i < keyframes.size(); ++i) {
            // The list passed in is changed and returned rather than copied, so it must be
            // mutable.
            keyframes.set(i, fixKeyframeLength(keyframes.get(i)));
        }

        return keyframes;
    }

    // Merges both arrays into one sorted array without repeated values
    public static float[] mergeSortedValues(float[] first, float[] second) {
        float[] merged = new float[first.length + second.length];
        System.arraycopy(first, 0, merged, 0, first.length);
        System.arraycopy(second, 0, merged, first.length, second.length);
        Arrays.sort(merged);
        // NaN equals no value, so the first element is always kept; for example, {0, 0.5, 1} and
        // {0, 0.25, 1} sort to {0, 0, 0.25, 0.5, 1, 1} and compact to {0, 0.25, 0.5, 1}.
        float last = Float.NaN;
        int count = 0;

        for(int i = 0; i < merged.length; ++i) {
            float value = merged[i];
            if (value != last) {
                // Writing at count never passes i, so values not yet read are never overwritten.
                merged[count] = value;
                ++count;
                last = merged[i];
            }
        }

        return Arrays.copyOfRange(merged, 0, count);
    }

    // Resamples start and end shapes onto shared vertex positions when their lengths differ
    public static Keyframe2<Shape> fixKeyframeLength(Keyframe2<Shape> keyframe) {
        Shape start = keyframe.startValue;
        Shape end = keyframe.endValue;
        // Keyframes with a null start or end, or with equal vertex counts, are returned as they
        // are.
        if (start != null && end != null && start.getVertices().length != end.getVertices().length) {
            float[] vertices = mergeSortedValues(start.getVertices(), end.getVertices());
            return keyframe.copyWith(start.resample(vertices), end.resample(vertices));
        } else {
            return keyframe;
        }
    }

    @Override
    public BaseKeyframeAnimation4<Shape, Shape> createAnimation() {
        return new ShapeKeyframeValue(keyframes);
    }
}
