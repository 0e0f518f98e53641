package com.lanmelor;

/**
 * State of the novel reader SDK inside the host app: whether its pages are on, and its one-time
 * set-up.
 */
public class ReaderSdk {
    public static final ReaderSdk instance = new ReaderSdk();
    public boolean enabled = true;
    public boolean initialized;

    public static ReaderSdk getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public synchronized void init() {
        if (initialized) {
            return;
        }
        ApplicationHolder.init();
        initialized = ApplicationHolder.application != null;
    }
}
