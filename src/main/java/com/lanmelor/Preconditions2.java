package com.lanmelor;

import java.math.BigInteger;

/**
 * Argument checks of the math helpers (AbstractRounder, BigIntegerUtil).
 */
public final class Preconditions2 {
    private Preconditions2() {
    }

    /** A rounding in mode UNNECESSARY that had to round. */
    public static void checkArgument(boolean condition) {
        checkRoundingUnnecessary(condition);
    }

    public static void checkRoundingUnnecessary(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    public static int checkNonNegative(String role, int x) {
        if (x < 0) {
            throw new IllegalArgumentException(role + " (" + x + ") must be >= 0");
        }
        return x;
    }

    public static BigInteger checkNonNegative(String role, BigInteger x) {
        if (x.signum() < 0) {
            throw new IllegalArgumentException(role + " (" + x + ") must be >= 0");
        }
        return x;
    }

    public static BigInteger checkPositive(String role, BigInteger x) {
        if (x.signum() <= 0) {
            throw new IllegalArgumentException(role + " (" + x + ") must be > 0");
        }
        return x;
    }
}
