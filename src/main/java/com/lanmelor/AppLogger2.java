/*
 * Logging contract with separate calls for plain messages, exceptions and errors carrying a
 * throwable.
 */
package com.lanmelor;

public interface AppLogger2 {
    void logMessage(String msg);

    void logException(String msg, Throwable t);

    void logError(String msg, Throwable t);
}
