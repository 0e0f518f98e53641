/*
 * Runs a repeating check on the main scheduler: 5000 ms after start, each run calls the reporter,
 * stores the uptime in lastPingTime, flushes logs, posts itself again 500 ms later and passes the
 * time to PingRecorder. cancel ends the chain at its next run, and reschedule starts a new chain
 * only when not cancelled and none is running.
 */
package com.lanmelor;

import android.os.SystemClock;

import com.apm.insight.b.b;

public class WatchdogTimer {

    public final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                chainActive = false;
                return;
            }

            reporter.ZEi17ĚZEi17౮Ě();

            lastPingTime = SystemClock.uptimeMillis();

            LogFlusher.flush();

            // 每隔500ms检查一次
            MainScheduler.getInstance().postDelayed(checkRunnable, 500);

            PingRecorder.uploadThrottled(lastPingTime);
        }
    };

    public final b reporter;

    public boolean cancelled = false;

    private boolean chainActive = false;

    public static long lastPingTime;

    public WatchdogTimer(b reporter) {
        this.reporter = reporter;
        chainActive = true;
        MainScheduler.getInstance().postDelayed(checkRunnable, 5000);
    }

    /**
     * True when the last check ran at most 15000 ms of uptime ago; before any check, lastPingTime
     * is still 0.
     */
    public static boolean isRecentlyPinged() {
        return SystemClock.uptimeMillis() - lastPingTime <= 15000;
    }

    public static long getLastPingTime() {
        return lastPingTime;
    }

    public void cancel() {
        cancelled = true;
    }

    public void reschedule() {
        if (cancelled || chainActive) {
            return;
        }

        chainActive = true;
        MainScheduler.getInstance().postDelayed(checkRunnable, 5000);
    }
}
