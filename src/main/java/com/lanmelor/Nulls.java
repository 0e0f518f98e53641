package com.lanmelor;

import javax.annotation.CheckForNull;

/**
 * Static helpers that pass values through nullness annotations unchecked.
 */
@Annotation2
@ClassAnnotation
public final class Nulls {
    // Returns the argument unchanged, typed as non-null without a check.
    @NullableMarker
    public static <T> T uncheckedCast(@CheckForNull T t) {
        return t;
    }

    /**
     * Returns null for any T, marked as nullable.
     */
    @NullableMarker
    public static <T> T nullValue() {
        return null;
    }
}
