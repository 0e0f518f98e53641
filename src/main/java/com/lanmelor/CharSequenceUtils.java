/*
 * Treats null and zero-length sequences as empty; whitespace-only text counts as non-empty.
 */
package com.lanmelor;

public final class CharSequenceUtils {
    public static boolean isEmpty(CharSequence csq) {
        return csq == null || csq.length() == 0;
    }
}
