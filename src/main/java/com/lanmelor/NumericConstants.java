/*
 * Shared numeric constants: a bit count, a level cap, two sentinel ids and a buffer size.
 */
package com.lanmelor;

public final class NumericConstants {
    public static final int MASK_BITS = 7;
    public static final int MAX_LEVEL = 127;
    public static final long UNSET_ID = -1;
    public static final long INVALID_ID = -2;
    public static final int BUFFER_SIZE = 128;
}
