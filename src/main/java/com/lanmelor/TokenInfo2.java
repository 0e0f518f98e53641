/*
 * Mutable holder for one token: its text and label, escaped and multiline flags (both false at
 * first), and its line and column.
 */
package com.lanmelor;

public final class TokenInfo2 {

    public String text;
    public String label;
    public boolean escaped = false;
    public boolean multiline = false;
    public int line;
    public int column;

    public TokenInfo2() {
    }

    public TokenInfo2(String text, String label) {
        this.text = text;
        this.label = label;
    }
}
