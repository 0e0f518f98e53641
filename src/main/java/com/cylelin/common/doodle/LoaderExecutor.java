package com.cylelin.common.doodle;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The executor the image loads run on (CacheConfigBuilder.setExecutor replaces it). */
public class LoaderExecutor {
    public static final ExecutorService defaultExecutor = Executors.newFixedThreadPool(4);
    public static volatile Executor executor = defaultExecutor;

    /** A null executor keeps the current one. */
    public static void setExecutor(Executor newExecutor) {
        if (newExecutor != null) {
            executor = newExecutor;
        }
    }
}
