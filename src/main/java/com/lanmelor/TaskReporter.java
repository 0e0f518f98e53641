package com.lanmelor;

import com.baidu.ubc.UBCManager;

/** Reports a finished new-user task (such as "read") as a statistics event. */
public final class TaskReporter {
    private static final TaskReporter INSTANCE = new TaskReporter();
    public final UBCManager ubc = new UBCManager();

    public static TaskReporter getInstance() {
        return INSTANCE;
    }

    public void onTaskDone(String task) {
        ubc.onEvent("novel_new_user_task", "{\"task\":\"" + task + "\",\"time\":" + System.currentTimeMillis() + "}");
    }
}
