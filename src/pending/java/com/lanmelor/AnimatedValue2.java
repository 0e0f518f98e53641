package com.lanmelor;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Represents an animatable value.
 */
public class AnimatedValue2<T> {
  public final KeyframeInfo<T> evaluator = new KeyframeInfo<>();
  @Nullable
  public T value = null;
  @Nullable
  public BaseKeyframeAnimation4<?, ?> observer;

  public AnimatedValue2() {
  }

  public AnimatedValue2(@Nullable T value) {
    this.value = value;
  }

  /**
   * Notifies the attached animation of the change. Without an observer, only the field changes.
   */
  public final void setValue(@Nullable T value) {
    this.value = value;
    if (observer != null) {
      observer.notifyChanged();
    }
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final void setObserver(@Nullable BaseKeyframeAnimation4<?, ?> observer) {
    this.observer = observer;
  }

  /**
   * The default ignores the keyframe info and returns the static value. Subclasses override this
   * to compute from it.
   */
  @Nullable
  public T resolveValue(KeyframeInfo<T> obj) {
    return value;
  }

  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final T interpolate(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress,
      float progress, float overallProgress) {
    // The same evaluator instance is reused for every call.
    return resolveValue(evaluator.evaluate(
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
