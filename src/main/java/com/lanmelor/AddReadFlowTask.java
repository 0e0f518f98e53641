package com.lanmelor;

/**
 * Adds a stretch of reading time (seconds) to the running read flow. Time gathers in memory and
 * is written to the book database once it reaches the flush threshold; a full upload follows when
 * a milestone is passed.
 */
public class AddReadFlowTask implements Runnable {
    public final ReadFlowManager manager;
    public final long duration;
    public final long flushThreshold;

    public AddReadFlowTask(ReadFlowManager manager, long duration, long flushThreshold) {
        this.manager = manager;
        this.duration = duration;
        this.flushThreshold = flushThreshold;
    }

    @Override
    public void run() {
        if (duration <= 0 || !ReadFlowManager.isFlowStarted(manager) || !ReadFlowManager.isFlowActive(manager)) {
            return;
        }
        long pending = ReadFlowManager.addPendingReadTime(manager, duration);
        ReadFlowManager.getTotalReadTime(manager).addAndGet(duration);
        if (pending >= flushThreshold) {
            ReadFlowDbHelper.getInstance().updateReadDurationInDb(pending, manager.startTime);
            manager.pendingReadTime = 0;
        }
        ReadFlowManager.runUploadIfReady(manager);
    }
}
