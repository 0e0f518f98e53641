package com.lanmelor;

/**
 * Works out the multi-role voice quota for a chapter: the role type the user may have now (see
 * TtsManager.getAvailableRoleType) and, for the free (102) and reward (103) types, the seconds left.
 * The result goes to callback (TtsManager.ttsListener) unless the task was cancelled.
 */
public class RoleQuotaTask implements Runnable {
    public final TtsManager manager;
    public final long chapterId;
    public final int totalContentLength;
    public ResultListener3 callback;
    public volatile boolean finished;
    public volatile boolean cancelled;

    public RoleQuotaTask(TtsManager manager, long chapterId, int totalContentLength) {
        this.manager = manager;
        this.chapterId = chapterId;
        this.totalContentLength = totalContentLength;
        this.callback = manager.ttsListener;
        manager.cancelled = false;
        manager.speechTask = this;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        int code = manager.getAvailableRoleType(true);
        ResultListener3 listener = callback;
        if (!cancelled && listener != null) {
            if (code == 102 || code == 103) {
                listener.onResult(code, manager.getLeftTime(code == 102));
            } else {
                listener.onCode(code);
            }
        }
        finished = true;
    }
}
