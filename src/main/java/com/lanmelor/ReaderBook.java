package com.lanmelor;

/** The book side of the reader runtime, made once over the host's data service (BookLookup). */
public class ReaderBook {
    public final PluginConfig config;
    /** Seconds read in this book (reported when the reader quits). */
    public long readSeconds;

    public ReaderBook(PluginConfig config) {
        this.config = config;
    }
}
