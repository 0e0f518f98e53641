/*
 * Task with a 1000 ms interval and delay that runs a boolean check on appLog for one event name.
 * It counts consecutive false results and turns verification off for that event once the count
 * exceeds three.
 */
package com.lanmelor;

import com.bytedance.bdtracker.b;

public class RangersEventVerifyTask extends BaseEventTask {

    public static final long[] DEFAULT_INTERVALS = {1000};

    public final String eventName;
    public int retryCount = 0;

    public RangersEventVerifyTask(b appLog, String name) {
        super(appLog);
        eventName = name;
    }

    @Override
    public long[] getIntervals() {
        return DEFAULT_INTERVALS;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getName() {
        return "RangersEventVerify";
    }

    @Override
    public boolean verify() {
        boolean ret = this.appLog.DRC0CčDRC0Cݢč.KXXEvďKXXEvҔď(null, this.eventName);
        if (!ret) {
            retryCount++;
        } else {
            retryCount = 0;
        }
        // Four consecutive false checks make retryCount 4 and trigger the disable call. Each
        // further false repeats that call. verify returns true whatever the outcome.
        if (retryCount > 3) {
            appLog.setRangersEventVerifyEnable(false, eventName);
        }
        return true;
    }

    @Override
    public long getDelayMillis() {
        return 1000;
    }
}
