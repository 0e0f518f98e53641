package com.lanmelor;

/**
 * Receives the web commands AdUtils.handleWebCommand has no case for; no reader part handles
 * them, so they are only logged.
 */
public class ReaderEventDispatcher {
    private static final ReaderEventDispatcher INSTANCE = new ReaderEventDispatcher();

    public static ReaderEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(String type, String param) {
        Logger3.logDebug("ReaderEventDispatcher", "unhandled command " + type + ": " + param);
    }
}
