package com.lanmelor;

/**
 * Watches the main looper's messages: PrinterMonitor calls begin when a message starts and end
 * when it is done, and records when the current one started in wall and thread CPU time.
 */
public abstract class MessageMonitor {
    public static long wallStartMillis;
    public static long cpuStartMillis;

    public boolean started;

    public abstract boolean isEnabled();

    public void begin(String message) {
        started = true;
    }

    public void end(String message) {
        started = false;
    }
}
