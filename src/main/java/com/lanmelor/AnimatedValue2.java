/*
 * Holds a value that an animation reads on each frame, either a fixed value or one computed by a
 * subclass that overrides resolveValue. interpolate fills the shared evaluator with the keyframe
 * data and hands it to resolveValue, while setValue stores a new fixed value and tells the
 * attached observer.
 */
package com.lanmelor;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.value.LottieFrameInfo;

/**
 * Represents an animatable value.
 */
public class AnimatedValue2<T> {
  /**
   * One instance is refilled by every interpolate call, so a resolveValue override must not keep
   * the frame info past its own call.
   */
  public final LottieFrameInfo<T> evaluator = new LottieFrameInfo<>();
  @Nullable
  public T value = null;
  @Nullable
  public AnimatableValue<?, ?> observer;

  public AnimatedValue2() {
  }

  public AnimatedValue2(@Nullable T value) {
    this.value = value;
  }

  public final void setValue(@Nullable T value) {
    this.value = value;
    if (observer != null) {
      observer.notifyListeners();
    }
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final void setObserver(@Nullable AnimatableValue<?, ?> observer) {
    this.observer = observer;
  }

  @Nullable
  public T resolveValue(LottieFrameInfo<T> obj) {
    return value;
  }

  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final T interpolate(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress,
      float progress, float overallProgress) {
    return resolveValue(evaluator.set(
        startFrame,
        endFrame,
        startValue,
        endValue,
        linearKeyframeProgress,
        progress,
        overallProgress
    ));
  }
}
