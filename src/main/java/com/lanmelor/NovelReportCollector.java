package com.lanmelor;

import android.text.TextUtils;

/**
 * Measures how long a novel page is shown: prepare starts the clock for a source, stop reports
 * the time, report sends what the page itself measured.
 */
public class NovelReportCollector {
    public static final NovelReportCollector INSTANCE = new NovelReportCollector();

    public String source;
    public long startTime;

    public static NovelReportCollector getInstance() {
        return INSTANCE;
    }

    public synchronized void prepare(String source) {
        if (!TextUtils.isEmpty(source) && !TextUtils.equals(source, "null")) {
            this.source = source;
            this.startTime = System.currentTimeMillis();
        }
    }

    public synchronized void stop() {
        if (startTime > 0) {
            CursorUtils.sendStatSimple("novel", "duration", "page", source,
                    String.valueOf(System.currentTimeMillis() - startTime));
            startTime = 0;
        }
    }

    public void report(String pageValue) {
        CursorUtils.sendStatSimple("novel", "report", "page", source, pageValue);
    }
}
