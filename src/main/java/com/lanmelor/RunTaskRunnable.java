package com.lanmelor;

/** Runs the next step of a TaskManager2 queue on its worker thread. */
public class RunTaskRunnable implements Runnable {
    public final TaskManager2 manager;

    public RunTaskRunnable(TaskManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        TaskManager2.runNextOf(manager);
    }
}
