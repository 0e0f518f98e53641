package com.lanmelor;

/**
 * Writes reader stat events to the novel log.
 */
public class StatisticsManager {
    public static final StatisticsManager instance = new StatisticsManager();

    public static StatisticsManager getInstance() {
        return instance;
    }

    public void logEvent(long flags, Object extra, String content, String loggerId) {
        Logger3.logDebug("NovelStat-" + loggerId, flags + ":" + content);
    }
}
