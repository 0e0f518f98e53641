/*
 * Thread factory that names each thread with the pool name plus a running counter and places it in
 * the group of the thread that built the factory. It attaches one shared handler that turns any
 * uncaught exception into an error report and a log line.
 */
package com.lanmelor;

import java.io.IOException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public static final Thread.UncaughtExceptionHandler DEFAULT_HANDLER = new CrashHandler();

    public final ThreadGroup group;
    /**
     * Starts at 0 and is read with getAndIncrement, so a pool named "io" yields io-0, io-1 and so
     * on, with no repeats even under concurrent calls.
     */
    public final AtomicInteger threadNumber = new AtomicInteger(0);
    public final String namePrefix;

    public NamedThreadFactory(String poolName) {
        group = Thread.currentThread().getThreadGroup();
        namePrefix = poolName;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(
                group, r,
                this.namePrefix + "-" + this.threadNumber.getAndIncrement()
        );
        thread.setUncaughtExceptionHandler(DEFAULT_HANDLER);
        return thread;
    }

    // Reports uncaught exceptions of the created threads and logs them.
    public static final class CrashHandler implements Thread.UncaughtExceptionHandler {

        public CrashHandler() {
        }

        @Override
        public final void uncaughtException(Thread thread, Throwable throwable) {
            String stackTrace;
            try {
                stackTrace = CrashReporter.stackTraceToString(throwable);
            } catch (IOException e) {
                // If the stack trace can't be rendered, the literal "null" is used in its place so
                // the report is still sent.
                stackTrace = "null";
            }

            String crashMsg = "thread: " + thread + ", " + stackTrace;
            ErrorReporter.getInstance()
                    .report("003", crashMsg, null);

            AdLog.log("ADallianceLogReport", "crashMsg: " + crashMsg);
        }
    }
}
