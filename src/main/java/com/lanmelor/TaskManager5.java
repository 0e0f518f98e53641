package com.lanmelor;

import android.content.Context;

import com.drabevia.sdk.mddatasdk.JumpMonitorTask;

/**
 * The task wall's current task: the app task being tried (BuildConfig.startAppTask) or the jump
 * task started (BuildConfig.startDownload), whose time JumpMonitorTask counts while its package is
 * in the foreground. Cleared when its reward is claimed.
 */
public class TaskManager5 {
    private static final TaskManager5 INSTANCE = new TaskManager5();
    private static TaskInfo2 currentTask;

    public static TaskManager5 getInstance() {
        return INSTANCE;
    }

    public static TaskInfo2 getCurrentTask() {
        return currentTask;
    }

    public static void setCurrentTask(TaskInfo2 task) {
        currentTask = task;
        JumpMonitorTask.isNeedMonitor = task != null;
        JumpMonitorTask.targetPackage = task == null ? "" : task.getPackageName();
    }

    public static void setCurrentTask(Context context, TaskInfo2 task) {
        setCurrentTask(task);
    }

    /** An app task to try: it becomes the current task. */
    public static void addTask(Context context, TaskInfo2 task) {
        setCurrentTask(task);
    }

    /** A started jump task: it becomes the current task. */
    public static void submitTask(TaskInfo2 task) {
        setCurrentTask(task);
    }

    /** Keeps the counted time of the current task (JumpMonitorTask updates it in place). */
    public static void updateTask(TaskInfo2 task) {
        if (task != currentTask) {
            setCurrentTask(task);
        }
    }

    /** Whether the current task has been used for its required time. */
    public boolean isTimeEnough() {
        return currentTask != null && currentTask.isTimeEnough();
    }
}
