package com.lanmelor;

/**
 * Single callback; each event arrives as an EventArgs.
 */
public interface EventListener {

    void onEvent(EventArgs args);

}
