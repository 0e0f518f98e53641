package com.lanmelor;

/**
 * Pairs an int holder (the status code) with a timestamp and an enabled flag.
 */
public class TimedBuffer {
    public IntHolder buffer;
    public long      timestamp;
    public boolean   enabled;

    public TimedBuffer(long initialTimeStamp, long interval, int size,
            boolean isEnabled) {
        timestamp = initialTimeStamp;
        enabled = true;
        buffer = new IntHolder(size);
        enabled = isEnabled;
    }

    public void setTimestamp(long time) {
    }
}
