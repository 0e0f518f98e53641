/*
 * Crash hook: onCrash receives the crash details and report file, and shouldIgnore filters
 * throwables.
 */
package com.lanmelor;

import java.io.File;

public interface CrashCallback {
    void onCrash(long crashTime, Thread thread, Throwable throwable, String message, File crashReportFile, String filePath, boolean isBackground);

    boolean shouldIgnore(Throwable th);
}
