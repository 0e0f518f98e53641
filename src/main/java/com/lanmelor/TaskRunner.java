package com.lanmelor;

/**
 * The earn SDK's name for the shared threads of {@link TaskExecutor2}, plus main-thread posting.
 */
public class TaskRunner extends TaskExecutor2 {

    private static TaskRunner sInstance;

    public static synchronized TaskRunner getInstance() {
        if (sInstance == null) {
            sInstance = new TaskRunner();
        }
        return sInstance;
    }

    /** Runs on the main thread: now when already there, else posted. */
    public void executeMain(Runnable runnable) {
        runOnMain(runnable);
    }

    /** Runs the work on a worker thread: the serial one when serial is true. */
    public static void runAsync(Runnable runnable, boolean serial) {
        if (serial) {
            getInstance().executeSerialIo(runnable);
        } else {
            getInstance().executeIo(runnable);
        }
    }
}
