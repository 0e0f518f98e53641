/*
 * Runnable that calls PreferenceAdapter.rebuildAdapter on the adapter it was given, on whatever
 * thread runs it.
 */
package com.lanmelor;

public class TaskRunnable implements Runnable {

    public final PreferenceAdapter task;

    public TaskRunnable(PreferenceAdapter task) {
        this.task = task;
    }

    @Override
    public void run() {
        PreferenceAdapter.rebuildAdapter(task);
    }
}
