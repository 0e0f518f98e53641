/*
 * Runs a repeating timer on its own TimerHandler thread that passes the current time in
 * milliseconds to every registered TimeEventListener. The one shared instance is created on first
 * getInstance call through SingletonHolder, and its constructor starts the worker thread. Adding a
 * listener restarts the countdown, and sendTask reposts itself after each round while enabled is
 * true.
 */
package com.lanmelor;

import java.util.concurrent.CopyOnWriteArraySet;

public class LogSendManager {
    /**
     * Delay between rounds in milliseconds, shared by every instance because it is static.
     */
    public static long intervalMillis = 30000;
    public volatile boolean enabled = true;
    // Notifies every listener of the current time and reschedules itself while enabled.
    public final Runnable sendTask = new Runnable() {
        @Override
        public void run() {
            try {
                for (TimeEventListener listener : listeners) {
                    listener.onTimeEvent(System.currentTimeMillis());
                }
                // Clearing enabled stops the chain after the current round, since this is the only
                // place the task reposts itself.
                if (enabled) {
                    worker.setHeaderState(this, getIntervalMillis());
                }
            } catch (OutOfMemoryError e) {
            }
        }
    };
    public CopyOnWriteArraySet<TimeEventListener> listeners = new CopyOnWriteArraySet<>();
    public TimerHandler worker;

    public static long getIntervalMillis() {
        return intervalMillis;
    }

    public static LogSendManager getInstance() {
        return SingletonHolder.instance;
    }

    public void addListener(TimeEventListener listener) {
        if (listener != null) {
            try {
                this.listeners.add(listener);
                if (this.enabled) {
                    // Removing the pending task first keeps a single chain running, so each added
                    // listener pushes the next round back by a full interval.
                    this.worker.removeCallbacks(this.sendTask);
                    this.worker.setHeaderState(this.sendTask, intervalMillis);
                }
            } catch (Throwable th) {
            }
        }
    }

    public LogSendManager() {
        this.worker = new TimerHandler("LogSendManager-Thread");
        this.worker.start();
    }

    public static final class SingletonHolder {
        public static final LogSendManager instance = new LogSendManager();
    }
}
