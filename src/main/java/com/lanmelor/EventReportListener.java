package com.lanmelor;

/** A listener of EventDispatcher2: the app log's events and the results of their reports. */
public interface EventReportListener extends EventObserver, ReportCallback {
}
