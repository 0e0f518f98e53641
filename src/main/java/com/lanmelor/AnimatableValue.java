package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

/**
 * The running animation of a list of keyframes (Lottie's keyframe animation, under the name the copied classes use):
 * it holds the progress, finds the keyframe that covers it and lets the subclass compute the value there.
 */
public abstract class AnimatableValue<K, A> {
    public interface AnimationListener {
        void onValueChanged();
    }

    public final List<AnimationListener> listeners = new ArrayList<>(1);
    public final List<? extends Source2<K>> keyframes;
    public float progress = 0f;
    public AnimatedValue<A> valueCallback;
    private Source2<K> currentKeyframe;

    public AnimatableValue(List<? extends Source2<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void setProgress(float progress) {
        if (keyframes.isEmpty()) {
            return;
        }
        progress = Math.max(getStartDelayProgress(), Math.min(getEndProgress(), progress));
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        notifyListeners();
    }

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public float getProgress() {
        return progress;
    }

    public Source2<K> getCurrentKeyframe() {
        if (currentKeyframe != null && currentKeyframe.containsProgress(progress)) {
            return currentKeyframe;
        }
        Source2<K> keyframe = keyframes.get(keyframes.size() - 1);
        if (progress < keyframe.getStartProgress()) {
            for (int i = keyframes.size() - 1; i >= 0; i--) {
                keyframe = keyframes.get(i);
                if (keyframe.containsProgress(progress)) {
                    break;
                }
            }
        }
        currentKeyframe = keyframe;
        return keyframe;
    }

    /** Progress through the current keyframe, 0 to 1, before its interpolator. */
    public float getLinearCurrentKeyframeProgress() {
        Source2<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        return (progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    public float getInterpolatedCurrentKeyframeProgress() {
        Source2<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic() || keyframe.interpolator == null) {
            return 0f;
        }
        return keyframe.interpolator.getInterpolation(getLinearCurrentKeyframeProgress());
    }

    public float getStartDelayProgress() {
        return keyframes.isEmpty() ? 0f : keyframes.get(0).getStartProgress();
    }

    public float getEndProgress() {
        return keyframes.isEmpty() ? 1f : keyframes.get(keyframes.size() - 1).getEndProgress();
    }

    public A getValue() {
        return getValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    public void setValueCallback(AnimatedValue<A> valueCallback) {
        this.valueCallback = valueCallback;
    }

    /** The value at the given progress (0 to 1, interpolated) through one keyframe. */
    public abstract A getValue(Source2<K> keyframe, float keyframeProgress);
}
