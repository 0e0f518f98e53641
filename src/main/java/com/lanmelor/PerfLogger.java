package com.lanmelor;

/**
 * Logs how long the steps of opening a book take.
 */
public final class PerfLogger {

    private PerfLogger() {
    }

    public static void log(String stage, String step, String costMs, String key, String extra) {
        Logger3.logDebug("PerfLogger", stage + "/" + step + " " + costMs + "ms key=" + key + " " + extra);
    }
}
