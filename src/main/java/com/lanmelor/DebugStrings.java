package com.lanmelor;

/** Short names of objects for toString and logs. */
public final class DebugStrings {
    private DebugStrings() {
    }

    public static String className(Object o) {
        return o.getClass().getSimpleName();
    }

    public static String hexHash(Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }
}
