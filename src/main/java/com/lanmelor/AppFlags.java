package com.lanmelor;

/** Build-wide switches read by the library code; debug output is off in this build. */
public final class AppFlags {
    public static final boolean DEBUG = false;

    private AppFlags() {
    }
}
