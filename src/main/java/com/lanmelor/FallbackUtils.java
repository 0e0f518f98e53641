package com.lanmelor;

public final class FallbackUtils {
    // Returns the fallback when the item is null
    public static <T> T firstNonNull(T item, T fallback) {
        // Only null selects the fallback, which may itself be null.
        return item == null ? fallback : item;
    }
}
