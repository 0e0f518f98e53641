package com.lanmelor;

/** Makes the queued items of a TaskQueue. */
public class TaskFactory {
    public static final TaskFactory instance = new TaskFactory();

    public static TaskFactory getInstance() {
        return instance;
    }

    public ItemState createTask(Runnable runnable, String viewId, int frameCount) {
        return new ItemState(runnable, viewId, frameCount);
    }
}
