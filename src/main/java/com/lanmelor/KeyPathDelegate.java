/*
 * Lottie key-path element that declares how to attach a value callback and how to resolve a key
 * path at a given depth into an accumulator list.
 */
package com.lanmelor;

import java.util.List;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.KeyPathElement;
import com.airbnb.lottie.value.LottieValueCallback;

public interface KeyPathDelegate extends KeyPathElement {
    <T> void addValueCallback(T value, LottieValueCallback<T> callback);
    void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPath);
}
