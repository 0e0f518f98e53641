package com.lanmelor;

/**
 * Told by the TTS manager about the multi-role voice quota: a result with its state (the
 * remaining time) and a bare result code.
 */
public interface ResultListener3 {
    void onResult(int code, int state);

    void onCode(int code);
}
