package com.lanmelor;

/**
 * Holds the latest value posted from any thread until a PendingValueDispatcher hands it to
 * deliver; EMPTY means nothing is waiting.
 */
public abstract class PendingQueue {
    public static final Object EMPTY = new Object();
    public final Object lock = new Object();
    public Object pendingValue = EMPTY;

    public abstract void deliver(Object value);
}
