package com.lanmelor;

import com.airbnb.lottie.model.KeyPath;

import java.util.List;

/**
 * Interface for objects that can have values resolved to KeyPaths
 * and that can have values callbacks set on them.
 */
public interface ValueCallbackTarget {
  /**
   * Matching key paths are added to accumulator rather than returned.
   */
  void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath);

  <T> void setValueCallback(T property, AnimatedValue<T> callback);
}
