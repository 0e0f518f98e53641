package com.lanmelor;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * The config of tags that registered none: no report URL, sent reports removed, a failed report
 * tried again 3 times starting 15 seconds later (as the report events' own defaults), one report a
 * send with no wait, no extra header.
 */
public class DefaultReportConfig implements ReportConfig {
    @Override
    public List<String> reportUrl(String reportType) {
        return Collections.emptyList();
    }

    @Override
    public boolean getRemoveSwitch() {
        return true;
    }

    @Override
    public int reportFailRepeatCount() {
        return 3;
    }

    @Override
    public int reportFailRepeatBaseTime() {
        return 15;
    }

    @Override
    public int reportCount() {
        return 1;
    }

    @Override
    public int reportInterval() {
        return 0;
    }

    @Override
    public JSONObject reportJsonHeaderInfo() {
        return new JSONObject();
    }
}
