package com.lanmelor;

import android.content.Context;

/**
 * The partner task list: refreshTasks loads it again from the partner API (AdTaskModel.loadAdList)
 * so that AdManager's open/finish calls find the tasks by id.
 */
public class TaskManager3 {
    private static final TaskManager3 INSTANCE = new TaskManager3();

    public static TaskManager3 getInstance() {
        return INSTANCE;
    }

    public void refreshTasks(Context context) {
        AdManager.getInstance(context).adLoader.loadAdList(context, null);
    }
}
