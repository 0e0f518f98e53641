/*
 * Base for values described by a list of Source2 keyframes; it keeps the list as given and exposes
 * it through getKeyframes and toString.
 */
package com.lanmelor;

import java.util.Arrays;
import java.util.List;

public abstract class KeyframeAnimation<V, O> implements KeyframedValue<V, O> {

  public final List<Source2<V>> keyframes;

  public KeyframeAnimation(List<Source2<V>> list) {
    this.keyframes = list;
  }

  @Override
  public List<Source2<V>> getKeyframes() {
    return this.keyframes;
  }

  @Override
  public boolean isStatic() {
    // Two or more keyframes always count as animated, even if each one is static on its own.
    return this.keyframes.isEmpty() || (this.keyframes.size() == 1 && this.keyframes.get(0).isStatic());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    if (!this.keyframes.isEmpty()) {
      sb.append("values=");
      sb.append(Arrays.toString(this.keyframes.toArray()));
    }
    return sb.toString();
  }
}
