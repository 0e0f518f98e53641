package com.lanmelor;

import android.app.Activity;

/** Page-show statistics: the page (by class) and its show type go to the novel stats. */
public class PageStatistics {
    public static void recordPageShow(Activity page, int type) {
        if (page != null) {
            NovelStatsReporter.reportPageEvent("show", page.getClass().getSimpleName(), type);
        }
    }
}
