package com.lanmelor;

/**
 * Called on each tick of LogSendManager's timer with the current time in milliseconds.
 */
public interface TimeEventListener {
    void onTimeEvent(long timestamp);
}
