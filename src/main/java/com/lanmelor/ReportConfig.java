package com.lanmelor;

import java.util.List;

import org.json.JSONObject;

/** How the reports of one ad tag are sent; {@link ReportConfigRegistry} keeps one per tag. */
public interface ReportConfig {
    /** The URLs that a report of this type goes to. */
    List<String> reportUrl(String reportType);

    /** Whether a sent report is removed from the store. */
    boolean getRemoveSwitch();

    /** How many times a failed report is tried again. */
    int reportFailRepeatCount();

    /** First wait before a failed report is tried again, in seconds. */
    int reportFailRepeatBaseTime();

    /** How many reports are sent together. */
    int reportCount();

    /** Time between two sends. */
    int reportInterval();

    /** Header fields sent with each report. */
    JSONObject reportJsonHeaderInfo();
}
