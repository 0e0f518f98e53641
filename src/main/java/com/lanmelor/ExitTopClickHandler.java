package com.lanmelor;

/**
 * Told that the user left the book detail through its "start reading" bar.
 */
public interface ExitTopClickHandler {
    void onExit(StartReadEvent event);
}
