package com.lanmelor;

/** An element carrying a number, e.g. a page or chapter mark placed in the text. */
public class IntElement extends TextElement {
    public final int value;

    public IntElement(int value) {
        this.value = value;
    }
}
