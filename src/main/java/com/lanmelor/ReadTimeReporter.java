package com.lanmelor;

/**
 * Starts the upload of the read-to-earn reading time when enough has been read.
 */
public final class ReadTimeReporter {
    public static void start() {
        ReadFlowManager.getInstance().uploadIfReady();
    }
}
