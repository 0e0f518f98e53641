/*
 * Callbacks a downloader task listener gets as its task changes state, each given a FileDownloader
 * MessageSnapshot. Alongside them are queries for running, attached and finished state, a
 * status-change hook taking the running task and its life-cycle callback, and discard and
 * terminate operations.
 */
package com.lanmelor;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface TaskStatusListener {
    void onPending(MessageSnapshot msg);

    void onStarted(MessageSnapshot msg);

    void onConnected(MessageSnapshot msg);

    void onProgress(MessageSnapshot msg);

    void onBlockComplete(MessageSnapshot msg);

    void onCompleted(MessageSnapshot msg);

    void onWarn(MessageSnapshot msg);

    boolean isRunning();

    boolean isAttached();

    void onStatusChanged(BaseDownloadTask.IRunningTask request, BaseDownloadTask.LifeCycleCallback response);

    void onRetry(MessageSnapshot msg);

    void onError(MessageSnapshot msg);

    void onStopped(MessageSnapshot msg);

    boolean isFinished();

    void discard();

    void onTerminate();

    /** Hands the pending messages over to the task's listener. */
    void process();
}
