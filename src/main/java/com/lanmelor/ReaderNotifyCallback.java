package com.lanmelor;

/**
 * Receives the reader's notifications by type ("NOTIFY_READER_ON_START", ...) with their payload.
 */
public interface ReaderNotifyCallback {
    void sendEvent(String type, Object value);
}
