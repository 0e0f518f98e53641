package com.lanmelor;

/**
 * Debug switches of the novel SDK; off in this build.
 */
public final class DebugFlags {
    public static final boolean DEBUG = false;
    public static final boolean debug = DEBUG;

    private DebugFlags() {
    }
}
