package com.lanmelor;

/** A copy or load task that can stop early: when it was cancelled or its result is no longer wanted. */
public abstract class CancelableTask implements Cancelable {
    /** Synchronous tasks are never stopped part way. */
    public boolean synchronous;

    public abstract boolean isCancelled();

    public abstract boolean isObsolete();
}
