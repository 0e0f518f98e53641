/*
 * Abstract base whose constructor ignores its config and whose canRetry and tryHandle always
 * return false.
 */
package com.lanmelor;

public abstract class BaseTracker {
    public BaseTracker(TrackerConfig config) {}

    public boolean canRetry() {
        return false;
    }

    public boolean tryHandle(int[] args) {
        return false;
    }
}
