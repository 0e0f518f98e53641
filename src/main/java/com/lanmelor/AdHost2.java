package com.lanmelor;

import android.view.View;

/**
 * The ad shown in the reader's bottom slot: its view, the page it belongs to, and whether ads are
 * blocked (e.g. while reading ad-free).
 */
public class AdHost2 {
    private static final AdHost2 INSTANCE = new AdHost2();
    public View adView;
    public Runnable onBookSwitch;
    public String pageId;
    public boolean blocked;
    public boolean loadNext = true;

    public static AdHost2 getInstance() {
        return INSTANCE;
    }

    public boolean isBlocked() {
        return blocked;
    }

    /** Drops the current ad so that the next page loads a new one. */
    public void reload() {
        adView = null;
        loadNext = true;
    }

    public boolean shouldLoadNextAd() {
        return !blocked && loadNext;
    }
}
