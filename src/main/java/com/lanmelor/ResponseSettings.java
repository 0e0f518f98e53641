package com.lanmelor;

/**
 * Settings of a request about one book: the cached copy of bookId is dropped once it is answered.
 */
public class ResponseSettings {
    public String bookId;
}
