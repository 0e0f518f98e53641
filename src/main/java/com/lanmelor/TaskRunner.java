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

    /** Work that produces a value (run on a worker thread by execute). */
    public interface Supplier<T> {
        T get();
    }

    /** The result of execute: then(callback) gets the value on the main thread once the work is done. */
    public static final class Pending<T> {
        private final Supplier<T> work;

        Pending(Supplier<T> work) {
            this.work = work;
        }

        public void then(final ResultCallback<T> callback) {
            getInstance().executeIo(new Runnable() {
                @Override
                public void run() {
                    final T value = work.get();
                    getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(value);
                        }
                    });
                }
            });
        }
    }

    /** Runs the work on a worker thread when then(...) is called. */
    public static <T> Pending<T> execute(Supplier<T> work) {
        return new Pending<>(work);
    }
}
