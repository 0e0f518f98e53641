package com.lanmelor;

/** A word of a paragraph; length is its number of characters. */
public class WordElement extends TextElement {
    public final String text;
    public final int length;

    public WordElement(String text) {
        this.text = text;
        this.length = text.length();
    }
}
