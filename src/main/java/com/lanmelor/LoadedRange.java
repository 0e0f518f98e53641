package com.lanmelor;

/** A range of the book's text whose model is loaded: its start offset and length. */
public class LoadedRange {
    public int start;
    public int length;

    public LoadedRange(int start, int length) {
        this.start = start;
        this.length = length;
    }
}
