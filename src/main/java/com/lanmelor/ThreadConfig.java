package com.lanmelor;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether the novel's background tasks all run on one scheduler thread (off unless set). */
public class ThreadConfig {
    public static final AtomicBoolean singleThreadEnabled = new AtomicBoolean(false);
    public static volatile boolean initialized;

    public static void init() {
        initialized = true;
    }
}
