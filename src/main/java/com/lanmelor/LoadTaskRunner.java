package com.lanmelor;

import core.core.sdk.api.model.LoadType;

/** Hands a load task to the reader's load queue (posted by LastPageHelper2 once the catalog is saved). */
public class LoadTaskRunner implements Runnable {
    public final BaseTask task;

    public LoadTaskRunner(BaseTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        BookInfoResult queue = BookLookup.getLoadResult(null);
        if (queue != null) {
            queue.submit(1, null, LoadType.ONLINEIMMEDIATELY, task, false);
        }
    }
}
