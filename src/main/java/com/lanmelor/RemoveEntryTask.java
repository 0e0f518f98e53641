/*
 * Runnable that removes one download task from both the registry's pending and running
 * collections, so the task leaves whichever one holds it.
 */
package com.lanmelor;

public class RemoveEntryTask implements Runnable {
    public final TaskRegistry registry;
    public final DownloadTask3 task;

    public RemoveEntryTask(TaskRegistry registry, DownloadTask3 task) {
        this.registry = registry;
        this.task = task;
    }

    @Override
    public void run() {
        this.registry.pendingTasks.remove(this.task);
        this.registry.runningTasks.remove(this.task);
    }
}
