package com.lanmelor;

import android.app.Activity;

/** A search result page the user loaded (SearchStats "page" event). */
public class PageTracker {

    public static void trackPage(String url, Activity activity) {
        SearchStats.trackPage(url);
    }
}
