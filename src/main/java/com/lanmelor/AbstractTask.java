package com.lanmelor;

/**
 * A piece of work on the widget's page bitmaps, run once (RepaintTask draws a pending page,
 * PageLoadTask2 fills a cache slot). config is the page cache it works for; done and finished tell
 * that it ran. Flags, progress and the slot indexes are kept by the tasks that use them.
 */
public abstract class AbstractTask implements Runnable {
    public final Object config;
    public final Object owner;
    public volatile boolean done;
    public volatile boolean finished;

    public AbstractTask(Object config, Object owner) {
        this.config = config;
        this.owner = owner;
    }

    public int getFlags() {
        return 0;
    }

    public void setProgress(int value) {
    }

    public int getPageIndex() {
        return -1;
    }

    public void setRequestedIndex(int requestedIndex) {
    }
}
