/*
 * Stores each given object in a static field of BookLookup, replacing the value held there before.
 */
package com.lanmelor;

public class CallbackRegistry {
    public static void setTxListener(ReaderBindState readerState) {
        BookLookup.bitField = readerState;
    }
    
    @Deprecated
    public static void setFyListener(ReaderSettings readerSettings) {
        BookLookup.pluginState = readerSettings;
    }
}
