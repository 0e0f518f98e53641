/*
 * Immutable holder for a label and its colour and font family strings, all set once in the
 * constructor.
 */
package com.lanmelor;

public class StyleConfig {
    public final String label;
    public final String color;
    public final String fontFamily;

    // fontSize is accepted but not stored
    public StyleConfig(String label, String color, String fontFamily, float fontSize) {
        this.label = label;
        this.color = color;
        this.fontFamily = fontFamily;
    }
}
