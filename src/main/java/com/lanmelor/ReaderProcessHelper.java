package com.lanmelor;

import android.content.Context;

/**
 * Prepares the reader once per process: the novel runtime gets the context and the host's reader
 * callbacks are registered with the reader manager.
 */
public final class ReaderProcessHelper {
    public static volatile boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static synchronized void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        NovelRuntime.init(context);
        NovelUtility.initReaderCallbacks();
        initialized = true;
    }
}
