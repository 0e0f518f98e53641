package com.lanmelor;

import android.graphics.Bitmap;

import reader.engine.core.page.turn.ChapterPosition;

/** The reader's ad loading state: 0 shows (loads) ads, 3 hides them. */
public class AsyncLoader {
    private static final AsyncLoader INSTANCE = new AsyncLoader();
    public static boolean loader;
    public int state;
    /** The reader session's callback (each reader start puts a fresh one here). */
    public AdDataModel listener;

    public static AsyncLoader getInstance() {
        return INSTANCE;
    }

    public static AsyncLoader getLoader() {
        return INSTANCE;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** Whether ads are being loaded and shown already (state 0). */
    public boolean isLoading() {
        return state == 0;
    }

    public void load(int state) {
        setState(state);
    }

    /**
     * The page bitmap for a page turn. An ad page replaces the page whole (BrightnessPanel's
     * fallback bitmap), so nothing is drawn over a text page here.
     */
    public Bitmap loadAdBitmap(Bitmap page, ChapterPosition position) {
        return page;
    }
}
