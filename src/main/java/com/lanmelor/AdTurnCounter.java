package com.lanmelor;

/** Counts the page turns since the last ad page, while counting is on. */
public final class AdTurnCounter {
    private static final AdTurnCounter INSTANCE = new AdTurnCounter();
    public boolean counting = true;
    public int count;

    public static AdTurnCounter getInstance() {
        return INSTANCE;
    }
}
