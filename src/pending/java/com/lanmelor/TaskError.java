package com.lanmelor;

public class TaskError {

    public String message;

    public DownloadHeaders task;

    public Throwable cause;

    /**
     * Leaves task and cause null, so getTask and getCause return null for errors built this way.
     */
    public TaskError(String str) {
        this.message = str;
    }

    public TaskError(String str, DownloadHeaders headers, Throwable th) {
        this.message = str;
        this.task = headers;
        this.cause = th;
    }

    public DownloadHeaders getTask() {
        return this.task;
    }

    public Throwable getCause() {
        return this.cause;
    }

    public String getMessage() {
        return this.message;
    }
}
