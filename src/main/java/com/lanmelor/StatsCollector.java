package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects stat lines of a reading session and writes them to the novel log on flush.
 */
public class StatsCollector {
    public static final StatsCollector instance = new StatsCollector();
    public final List<String> pending = new ArrayList<>();

    public static StatsCollector getInstance() {
        return instance;
    }

    public synchronized void add(String line) {
        pending.add(line);
    }

    public synchronized void flush() {
        for (String line : pending) {
            Logger3.logDebug("NovelStats", line);
        }
        pending.clear();
    }
}
