package com.lanmelor;

public class RemoveEntryTask implements Runnable {
    public final TaskRegistry registry;
    public final DownloadTask3 task;

    public RemoveEntryTask(TaskRegistry registry2, DownloadTask3 task2) {
        this.registry = registry2;
        this.task = task2;
    }

    @Override
    public void run() {
        // Removing from both collections works whichever of the two states the task was in.
        this.registry.pendingTasks.remove(this.task);
        this.registry.runningTasks.remove(this.task);
    }
}
