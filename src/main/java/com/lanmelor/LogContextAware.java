package com.lanmelor;

/** The context of a login statistics entry: action, source and page. */
public class LogContextAware {
    public final String action;
    public final String source;
    public final String page;

    public LogContextAware(String action, String source, String page) {
        this.action = action;
        this.source = source;
        this.page = page;
    }
}
