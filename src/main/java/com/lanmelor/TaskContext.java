package com.lanmelor;

/** What a scheduled task (DelayedTask) belongs to: its priority, and who is told when it has run. */
public interface TaskContext {
    int getPriority();

    void onTaskFinished();
}
