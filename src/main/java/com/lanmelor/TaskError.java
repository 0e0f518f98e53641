package com.lanmelor;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class TaskError {

    public String message;

    public BaseDownloadTask task;

    public Throwable cause;

    /**
     * Leaves task and cause null, so getTask and getCause return null for errors built this way.
     */
    public TaskError(String str) {
        this.message = str;
    }

    public TaskError(String str, BaseDownloadTask headers, Throwable th) {
        this.message = str;
        this.task = headers;
        this.cause = th;
    }

    public BaseDownloadTask getTask() {
        return this.task;
    }

    public Throwable getCause() {
        return this.cause;
    }

    public String getMessage() {
        return this.message;
    }
}
