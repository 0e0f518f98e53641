/*
 * Callback pair for a start and an end, each carrying a long timer id.
 */
package com.lanmelor;

public interface LongEventListener {
    void onStart(long timerId);

    void onEnd(long timerId);
}
