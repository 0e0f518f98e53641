package com.lanmelor;

import com.hz.wzsdk.core.api.DataApi;

/**
 * Reports how long a news item was read (ms), as the event that opening it started
 * (AdEventReporter3.reportContentClick(23)).
 */
public final class ReadDurationReporter {
    static final int EVENT_CONTENT = 23;

    private ReadDurationReporter() {
    }

    public static void reportDuration(int millis) {
        DataApi.getInstance().addEventAction(EVENT_CONTENT, String.valueOf(millis));
    }
}
