package com.lanmelor;

/**
 * Whether novel logging is switched on.
 */
public final class NovelLogger2 {

    private NovelLogger2() {
    }

    public static boolean isSwitchOpen() {
        return Logger3.loggingEnabled;
    }
}
