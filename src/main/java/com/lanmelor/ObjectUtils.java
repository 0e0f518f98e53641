/*
 * Provides static helpers: identity returns its argument, nullValue returns null, and isEqual
 * compares two values without failing on null.
 */
package com.lanmelor;

import com.google.common.annotations.Beta;

import javax.annotation.CheckForNull;

@NonNullByDefault3
@Beta
public final class ObjectUtils {

    @Nullable
    public static <T> T identity(@CheckForNull T t) {
        return t;
    }

    @Nullable
    public static <T> T nullValue() {
        return null;
    }

    public static boolean isEqual(@CheckForNull Object a, @CheckForNull Object b) {
        // Two nulls count as equal, and one null never equals a non-null value.
        return java.util.Objects.equals(a, b);
    }
}
