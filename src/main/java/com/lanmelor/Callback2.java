package com.lanmelor;

/**
 * Told once that a request is over without a result.
 */
public interface Callback2 {
    void onDone();
}
