/*
 * Counts a fixed total time on a single-thread scheduled executor, adding 100 ms per tick and
 * reporting elapsed and remaining seconds, rounded to one decimal, to a listener. start schedules
 * tick at a fixed rate. pause cancels the scheduled task but keeps the counters, so a later start
 * resumes from the same point. stop cancels the task, shuts the executor down and resets the
 * counters. tick calls stop itself once the total is reached. Every method that changes state is
 * synchronized on the instance, so the tick thread and callers see consistent counters.
 */
package com.lanmelor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 带进度回调的简单计时器
 * 注意回调不要做耗时操作
 */
public final class ProgressTimer {
    public long totalMillis;
    public long intervalMillis;
    public ProgressListener listener;
    public ScheduledExecutorService executor;
    public ScheduledFuture future;
    public long elapsedMillis;
    public long remainingMillis;
    public boolean running = false;

    /**
     * 创建计时器
     * @param totalMillis 总时间，毫秒
     * @param listener 进度回调
     */
    public ProgressTimer(long totalMillis, ProgressListener listener) {
        this.totalMillis = totalMillis;
        // The counters advance by this fixed step on each tick, not by measured wall-clock time.
        this.intervalMillis = 100;
        this.listener = listener;

        executor = Executors.newSingleThreadScheduledExecutor();
        elapsedMillis = 0;
        remainingMillis = totalMillis;
    }

    public static ProgressTimer create(long totalMillis, ProgressListener listener) {
        // Only this factory rejects a non-positive total or a null listener; the constructor
        // accepts them.
        if (totalMillis <= 0 || listener == null) {
            return null;
        }
        return new ProgressTimer(totalMillis, listener);
    }

    public synchronized void start() {
        try {
            // Prevents a second periodic task from being scheduled while one is already running.
            if (running) {
                return;
            }
            // stop shuts the executor down, and a shut-down executor rejects new tasks, so a fresh
            // one is created before scheduling again.
            if (executor.isShutdown()) {
                executor = Executors.newSingleThreadScheduledExecutor();
            }
            AdLog.logDebug("ADallianceLog", "start Timing");
            running = true;
            future = executor.scheduleAtFixedRate(this::tick, intervalMillis, intervalMillis, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
        }
    }

    public synchronized void pause() {
        try {
            if (!running) {
                return;
            }
            AdLog.logDebug("ADallianceLog", "pause Timing");
            running = false;
            if (future != null) {
                // cancel(true) may interrupt a tick in progress, but elapsed and remaining are
                // kept so start can continue from them.
                future.cancel(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 停止计时器并重置计时
     */
    public synchronized void stop() {
        try {
            AdLog.logDebug("ADallianceLog", "stop Timing");
            if (future != null) {
                future.cancel(true);
            }
            executor.shutdown();
            elapsedMillis = 0;
            remainingMillis = totalMillis;
            running = false;
        } catch (Exception e) {
        }
    }

    public synchronized void tick() {
        try {
            if (!running) {
                return;
            }
            // With a total of 1000 ms, the tenth tick brings elapsed to 1000 and remaining to 0,
            // reports 1.0 and 0.0, and then stops.
            elapsedMillis += intervalMillis;
            remainingMillis -= intervalMillis;
            // The completion check sits inside the listener check, so with a null listener the
            // timer ends only through an explicit stop.
            if (listener != null) {
                listener.onProgress(ProgressTimer.roundSeconds(elapsedMillis), ProgressTimer.roundSeconds(remainingMillis));
                if (elapsedMillis >= totalMillis || remainingMillis <= 0) {
                    // The final progress is reported before stop resets the counters, so the
                    // listener sees the full elapsed time.
                    stop();
                }
            }
        } catch (Exception e) {
        }
    }

    public static double roundSeconds(long millis) {
        try {
            // Example: 1250 ms becomes 1.25 seconds, times 10 is 12.5, which Math.round rounds to
            // 13, divided by 10 gives 1.3.
            return (double)(Math.round(millis/1000d*10))/10;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 计时器监听器接口
     */
    public interface ProgressListener {
        /**
         * 计时器进度回调
         * @param elapsed 已过时间，秒
         * @param remaining 剩余时间，秒
         */
        void onProgress(double elapsed, double remaining);
    }
}
