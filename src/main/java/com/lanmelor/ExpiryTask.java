package com.lanmelor;

import java.util.TimerTask;

/**
 * Fires when the remaining free time reaches the next threshold, then waits for the one after.
 */
public class ExpiryTask extends TimerTask {
    public final ExpiryScheduler scheduler;

    public ExpiryTask(ExpiryScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        ExpiryScheduler.scheduled = false;
        scheduler.scheduleNext();
    }
}
