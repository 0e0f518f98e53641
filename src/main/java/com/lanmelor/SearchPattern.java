package com.lanmelor;

/** A text to find; with ignoreCase, altPattern holds the other case of each character of pattern. */
public class SearchPattern {
    public final boolean ignoreCase;
    public final char[] pattern;
    public final char[] altPattern;

    public SearchPattern(String text, boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
        this.pattern = (ignoreCase ? text.toLowerCase() : text).toCharArray();
        this.altPattern = ignoreCase ? text.toUpperCase().toCharArray() : null;
    }
}
