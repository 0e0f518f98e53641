package com.lanmelor;

/**
 * Read-to-earn timing of the reader: start opens a reading flow, stop closes it with the time
 * read since start.
 */
public final class ReadTimeHelper {
    public static long startTime;

    public static synchronized void start() {
        startTime = System.currentTimeMillis();
    }

    public static synchronized void stop() {
        if (startTime > 0) {
            long read = System.currentTimeMillis() - startTime;
            startTime = 0;
            ReadFlowManager.addPendingReadTime(ReadFlowManager.getInstance(), read);
        }
    }
}
