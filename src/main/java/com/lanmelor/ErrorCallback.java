package com.lanmelor;

/**
 * Receives errors either as exceptions or as messages.
 */
public interface ErrorCallback {
    /**
     * Called with a caught exception.
     */
    void onError(Exception exception);

    /**
     * Called with an error message.
     */
    void onError(String message);
}
