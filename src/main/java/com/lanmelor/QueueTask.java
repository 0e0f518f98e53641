package com.lanmelor;

import novel.core.task.queue.flow.state.TaskPhase;

/** One step of a TaskManager2 queue: its transform, the thread it runs on and its place in the queue. */
public class QueueTask {
    /** Where the step runs: the queue's worker thread or the main thread. */
    public enum RunMode {
        WORK_THREAD, UI_THREAD
    }

    public final ContextTransform transform;
    public final RunMode nextAction;
    public int sequence;
    public volatile TaskPhase phase = TaskPhase.NEW;
    public volatile Object data;

    public QueueTask(boolean onMainThread, ContextTransform transform) {
        this.nextAction = onMainThread ? RunMode.UI_THREAD : RunMode.WORK_THREAD;
        this.transform = transform;
    }

    public void setPhase(TaskPhase phase) {
        this.phase = phase;
    }

    /** Data handed to the running step from outside the queue. */
    public void deliver(Object data) {
        this.data = data;
    }
}
