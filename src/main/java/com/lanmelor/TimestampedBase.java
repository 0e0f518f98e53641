/*
 * Abstract base whose only member is a public long for subclasses to record a last-update time.
 */
package com.lanmelor;

public abstract class TimestampedBase {
    public long lastUpdateTime;
}
