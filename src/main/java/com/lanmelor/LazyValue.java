/*
 * Computes the value once on the first getOrCompute, under the instance lock; a null result is
 * recomputed next time.
 */
package com.lanmelor;

public abstract class LazyValue<T> {
  public volatile T value;

  public final T getOrCompute(Object... params) {
    if (this.value == null) {
      synchronized (this) {
        if (this.value == null) {
          this.value = compute(params);
        }
      }
    }

    return this.value;
  }

  public abstract T compute(Object... params);
}
