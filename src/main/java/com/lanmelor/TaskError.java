/*
 * Holds a download failure: a message, optionally with the download task and the throwable that
 * caused it. The one-argument constructor leaves task and cause null, so callers of getTask and
 * getCause must handle null.
 */
package com.lanmelor;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class TaskError {

    public String message;

    public BaseDownloadTask task;

    public Throwable cause;

    public TaskError(String message) {
        this.message = message;
    }

    public TaskError(String message, BaseDownloadTask task, Throwable cause) {
        this.message = message;
        this.task = task;
        this.cause = cause;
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
