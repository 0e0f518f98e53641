package com.lanmelor;

/**
 * The partner task whose app is being downloaded: the downloaders report progress and completion
 * for it, and look up the record of a finished package by its name.
 */
public class DownloadTaskManager {
    private static final TaskRecord current = new TaskRecord();

    /** The current download task (an empty record while none is running). */
    public static TaskRecord getInstance() {
        return current;
    }

    public static TaskRecord getCurrentTask() {
        return current;
    }

    /** The record of this package's task, or null when it is not the current one. */
    public static TaskRecord getTaskRecord(String packageName) {
        return packageName != null && packageName.equals(current.getPackageName()) ? current : null;
    }
}
