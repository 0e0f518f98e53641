package com.lanmelor;

/**
 * Pairs a fixed-size RingBuffer with a timestamp and an enabled flag.
 */
public class TimedBuffer {
    public RingBuffer buffer;
    public long      timestamp;
    public boolean   enabled;

    public TimedBuffer(long initialTimeStamp, long interval, int size,
            boolean isEnabled) {
        timestamp = initialTimeStamp;
        enabled = true;
        buffer = new RingBuffer(size);
        enabled = isEnabled;
    }

    public void setTimestamp(long time) {
    }
}
