package com.lanmelor;

public class BookStateHolder {
    public AdSdkConfig config;
    public Object environment;
    public static BookStateHolder instance;
    /** The reader's book on the host's data service (null for the shared instance). */
    public ReaderBook book;

    public BookStateHolder() {
    }

    public BookStateHolder(ReaderBook book) {
        this.book = book;
    }
}
