package com.bririvan.sdk.click;

import com.bririvan.sdk.util.Logger2;

/** Logs what went wrong, or where playback is, while an ad is handled. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(String msg) {
        Logger2.error(msg);
    }

    public static void trace(String msg) {
        Logger2.debug(msg);
    }
}
