package com.lanmelor;

/**
 * Represents a single line of text with spacing and offset values.
 */
public class TextLine {
    public final String text;
    public final float spacing;
    public final float offset;

    /**
     * Arguments come as text, offset, spacing, which is not the field declaration order.
     */
    public TextLine(String text, float off, float space) {
        this.text = text;
        spacing = space;
        offset = off;
    }

    /**
     * Case-insensitive match with optional trailing carriage return.
     */
    public boolean matchesIgnoreCase(String target) {
        if (text.equalsIgnoreCase(target)) return true;
        // Match text with trailing CR
        if (text.endsWith("\r")) {
            // Only one trailing CR is dropped, so "abc\r" matches "abc".
            return text.substring(0, text.length() - 1).equalsIgnoreCase(target);
        }
        return false;
    }
}
