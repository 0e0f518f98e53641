package com.lanmelor;

/**
 * Told when the reader's day/night theme changes (registered through ServiceLocator.subscribe or a
 * theme event registry).
 */
public interface Subscriber {
    void onNightModeChanged(boolean nightMode);
}
