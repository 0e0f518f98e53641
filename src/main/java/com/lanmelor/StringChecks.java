package com.lanmelor;

/** String checks of the AppLog copy. */
public final class StringChecks {
    public static final class Helper {
        public static boolean isNullOrEmpty(String s) {
            return s == null || s.isEmpty();
        }
    }
}
