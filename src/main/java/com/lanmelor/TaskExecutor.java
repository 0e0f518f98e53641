package com.lanmelor;

public class TaskExecutor {

    /**
     * One executor shared across the whole process.
     */
    public static final CachedExecutor executor = new CachedExecutor();
    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /** Runs the task on the shared executor; the name tells the task in logs. */
    public static void execute(Runnable runnable, String name) {
        execute(runnable);
    }

    /** The io/main/serial task runner its callers use through this name. */
    public static TaskExecutor2 getInstance() {
        return TaskExecutor2.getInstance();
    }
}
