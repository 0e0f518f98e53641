package com.lanmelor;

import com.bytedance.bdtracker.b;

/**
 * A repeated check of the AppLog instance: verify() runs after getDelayMillis() and then at the
 * getIntervals() spacing while isEnabled().
 */
public abstract class BaseEventTask {
    public final b appLog;

    public BaseEventTask(b appLog) {
        this.appLog = appLog;
    }

    public abstract long[] getIntervals();

    public abstract boolean isEnabled();

    public abstract String getName();

    public abstract boolean verify();

    public abstract long getDelayMillis();
}
