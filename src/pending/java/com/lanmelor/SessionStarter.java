package com.lanmelor;

/** Starts the statistics session of a login entry (nothing of it is kept). */
public class SessionStarter {
    public SessionStarter() {
        NovelStatsReporter.reportEvent("session", "start");
    }
}
