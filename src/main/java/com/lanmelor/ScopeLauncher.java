package com.lanmelor;

/**
 * Something begun once that then reports an int value.
 */
public interface ScopeLauncher {
    void begin();

    int getValue();
}
