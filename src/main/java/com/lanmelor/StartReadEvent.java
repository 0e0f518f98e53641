package com.lanmelor;

/** The book detail page's "start reading" / "add to shelf" bars hand this to their listeners. */
public class StartReadEvent {
    public BookDetail detail;
    public String source;
    public String statKey;
    public String statValue;
}
