package com.lanmelor;

/**
 * Cache of the open book, dropped when the reader closes.
 */
public class ReaderCache {
    public static volatile ReaderCache instance;
}
