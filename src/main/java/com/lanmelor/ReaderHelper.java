package com.lanmelor;

/** Holds the listener of the novel reader's enter/quit/progress callbacks. */
public class ReaderHelper {
    public static ReaderSettings readerListener;

    public static void registerReaderListener(ReaderSettings listener) {
        readerListener = listener;
    }
}
