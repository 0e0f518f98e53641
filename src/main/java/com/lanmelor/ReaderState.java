/*
 * Mutable holder for reader state: page indices, width, title, chapter and source identifiers,
 * touch and flip flags, user info and night mode. Every field is public, so any caller may change
 * it directly.
 */
package com.lanmelor;

import android.content.Context;

import org.json.JSONObject;

public class ReaderState {
    public int width;
    public Context context;
    public int pageIndex;
    public int lastIndex;

    public boolean isReady;
    public boolean isScrolling;
    public boolean isLoading;
    public boolean isFlipping;
    public boolean isTouching;

    public int touchMode;
    public String title;
    public String chapterId;
    public String sourceUrl;
    /** The signed-in user as the host app describes it ("cuid", ...); null when unknown. */
    public JSONObject userInfo;
    public boolean nightMode;

    public JSONObject getUserInfo() {
        return userInfo;
    }

    /**
     * Only stores the flag; nothing in this class reacts to the change.
     */
    public void applyNightMode(boolean night) {
        nightMode = night;
    }
}
