package com.lanmelor;

public class BookStateHolder {
    public AdSdkConfig config;
    public static BookStateHolder instance;
    /** The reader's book on the host's data service (null for the shared instance). */
    public ReaderBook environment;

    public BookStateHolder() {
    }

    public BookStateHolder(ReaderBook book) {
        this.environment = book;
    }
}
