package com.hz.wzsdk.core.entity;

/**
 * The answer to a sign task change: whether the task may change (isNoChangeTask 1 = no), the new and old task ids, and the message to show.
 */
public class ChangeTaskBean {
    private int isNoChangeTask;
    private String changeTaskId;
    private String oldTaskId;
    private String msg;

    public int getIsNoChangeTask() {
        return isNoChangeTask;
    }

    public String getChangeTaskId() {
        return changeTaskId;
    }

    public String getOldTaskId() {
        return oldTaskId;
    }

    public String getMsg() {
        return msg;
    }
}
