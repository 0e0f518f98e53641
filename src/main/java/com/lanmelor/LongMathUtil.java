package com.lanmelor;

import com.google.common.math.LongMath;

/** Tables of the long-sized math that BigIntegerUtil starts from (Guava keeps its own package-private). */
public final class LongMathUtil {
    /** FACTORIALS[n] = n!, for every n whose factorial fits in a long. */
    public static final long[] FACTORIALS = new long[21];

    /** BINOMIAL_MAX_N[k] = the largest n for which binomial(n, k) fits in a long. */
    public static final int[] BINOMIAL_MAX_N = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, 3810779, 121977,
            16175, 4337, 1733, 887, 534, 361, 265, 206, 169, 143, 125, 111, 101, 94, 88, 83, 79, 76, 74, 72, 70, 69, 68,
            67, 67, 66, 66, 66, 66};

    static {
        for (int n = 0; n < FACTORIALS.length; n++) {
            FACTORIALS[n] = LongMath.factorial(n);
        }
    }

    private LongMathUtil() {
    }
}
