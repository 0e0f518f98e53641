package com.lanmelor;

import com.airbnb.lottie.model.KeyPath;

import java.util.List;

/** Key-path matching of the animation contents. */
public class FloatMath {
    /** The content's key path is added to the accumulator when the searched key path fully resolves to it at depth. */
    public static void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
            KeyPath currentPartialKeyPath, Content2 content) {
        if (keyPath.fullyResolvesTo(content.getName(), depth)) {
            accumulator.add(currentPartialKeyPath.addKey(content.getName()));
        }
    }
}
