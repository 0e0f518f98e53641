package com.lanmelor;

import com.hz.wzsdk.core.entity.novel.MessageWrap;

/** Novel read time: totals go to ReadTimeTracker (seconds per day); the reward check is a MessageWrap on the bus. */
public class ReadTracker {
    private static final ReadTracker INSTANCE = new ReadTracker();

    public static ReadTracker instance() {
        return INSTANCE;
    }

    public void recordReadTime(long seconds) {
        ReadTimeTracker.addReadTime(seconds);
    }

    public void startRewardCheck() {
        EventDispatcher.getInstance().post(new MessageWrap());
    }
}
