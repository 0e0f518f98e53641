package com.lanmelor;

import java.util.List;

public interface KeyPathDelegate {
    <T> void addValueCallback(T value, ValueCallback2<T> callback);
    /**
     * Returns nothing, so matches are reported through accumulator.
     */
    void resolveKeyPath(KeyPath2 keyPath, int depth, List<KeyPath2> accumulator, KeyPath2 currentPath);
}
