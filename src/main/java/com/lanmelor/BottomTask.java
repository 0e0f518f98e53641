package com.lanmelor;

/**
 * The task of a reader-bottom act (BottomBean): its ids, type and data, and who hears of it.
 */
public class BottomTask {
    public final String id;
    public final String taskId;
    public final String taskType;
    public final String taskData;
    public final Object listener;

    public BottomTask(String id, String taskId, String taskType, String taskData, Object listener) {
        this.id = id;
        this.taskId = taskId;
        this.taskType = taskType;
        this.taskData = taskData;
        this.listener = listener;
    }
}
