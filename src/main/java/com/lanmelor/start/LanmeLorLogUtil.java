package com.lanmelor.start;

import com.lanmelor.AppLogger;

/** The SDK's short debug log call (through AppLogger, so it follows its level). */
public class LanmeLorLogUtil {

    public static void d(String tag, String message) {
        AppLogger.debug(tag, message);
    }
}
