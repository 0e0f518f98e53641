package com.lanmelor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's record of the double red packet: reward dialogs shown (each counts toward the daily
 * limit), gold won so far, and when a dialog last closed (the start of the cool-down). A new day,
 * and a new chain's first reward (DoubleRedFirstDialog), start the count and the gold again.
 */
public class DoubleRedStore {
    private static final DoubleRedStore INSTANCE = new DoubleRedStore();

    public int showCount;
    public int totalGold;
    private long lastShowTime;
    private String day = today();

    public static DoubleRedStore getInstance() {
        if (!today().equals(INSTANCE.day)) {
            INSTANCE.day = today();
            INSTANCE.showCount = 0;
            INSTANCE.totalGold = 0;
        }
        return INSTANCE;
    }

    public int getDailyLimit() {
        return DoubleRedManager.getInstance().getRedLimit();
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long time) {
        lastShowTime = time;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
