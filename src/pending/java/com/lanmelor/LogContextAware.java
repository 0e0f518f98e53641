package com.lanmelor;

/** A statistics entry of a login: action, source and page; it is reported when built. */
public class LogContextAware {
    public final String action;
    public final String source;
    public final String page;

    public LogContextAware(String action, String source, String page) {
        this.action = action;
        this.source = source;
        this.page = page;
        NovelStatsReporter.reportEvent(action, source, page);
    }
}
