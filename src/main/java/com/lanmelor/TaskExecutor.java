package com.lanmelor;

public class TaskExecutor {

    /**
     * One executor shared across the whole process.
     */
    public static final CachedExecutor executor = new CachedExecutor();
    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
