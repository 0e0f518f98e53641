package com.lanmelor;

import novel.sdk.core.config.ConfigReader;

/**
 * Holds the one data repository of the reader: the current book, its catalogue and its chapters.
 */
public final class ReaderDataManager {
    public static final ReaderDataRepository instance = new ReaderDataRepository(ConfigReader.getInstance(null));
}
