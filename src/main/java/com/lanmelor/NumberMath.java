package com.lanmelor;

/**
 * Arithmetic on expression numbers: the result takes the wider of the two operand types (Integer, Long, Float,
 * Double, as NumberValue carries them).
 */
public final class NumberMath {
    private NumberMath() {
    }

    private static int rank(Number n) {
        if (n instanceof Double) return 3;
        if (n instanceof Float) return 2;
        if (n instanceof Long) return 1;
        return 0;
    }

    private static Number calc(Number a, Number b, char op) {
        switch (Math.max(rank(a), rank(b))) {
            case 3: {
                double x = a.doubleValue(), y = b.doubleValue();
                return op == '+' ? x + y : op == '-' ? x - y : op == '*' ? x * y : op == '/' ? x / y : x % y;
            }
            case 2: {
                float x = a.floatValue(), y = b.floatValue();
                return op == '+' ? x + y : op == '-' ? x - y : op == '*' ? x * y : op == '/' ? x / y : x % y;
            }
            case 1: {
                long x = a.longValue(), y = b.longValue();
                return op == '+' ? x + y : op == '-' ? x - y : op == '*' ? x * y : op == '/' ? x / y : x % y;
            }
            default: {
                int x = a.intValue(), y = b.intValue();
                return op == '+' ? x + y : op == '-' ? x - y : op == '*' ? x * y : op == '/' ? x / y : x % y;
            }
        }
    }

    public static Number add(Number a, Number b) {
        return calc(a, b, '+');
    }

    public static Number subtract(Number a, Number b) {
        return calc(a, b, '-');
    }

    public static Number multiply(Number a, Number b) {
        return calc(a, b, '*');
    }

    public static Number divide(Number a, Number b) {
        return calc(a, b, '/');
    }

    public static Number mod(Number a, Number b) {
        return calc(a, b, '%');
    }

    public static int compare(Number a, Number b) {
        return Math.max(rank(a), rank(b)) >= 2 ? Double.compare(a.doubleValue(), b.doubleValue())
                : Long.compare(a.longValue(), b.longValue());
    }

    public static boolean isEqual(Number a, Number b) {
        return compare(a, b) == 0;
    }

    /** Whether the left value (a number) is greater than the right one. */
    public static boolean greaterThan(Object left, Number right) {
        return compare((Number) left, right) > 0;
    }
}
