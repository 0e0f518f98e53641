package com.lanmelor;

/**
 * Runs the novel SDK's one-time set-up the first time a page asks for its resources.
 */
public class LazyCache {
    public volatile boolean prepared;

    public void prepare() {
        if (prepared) {
            return;
        }
        synchronized (this) {
            if (!prepared) {
                ApplicationHolder.init();
                prepared = ApplicationHolder.application != null;
            }
        }
    }
}
