package com.lanmelor;

/** Marks a character offset of the chapter text inside the laid-out page. */
public class TextOffsetElement extends TextElement {
    public final int offset;

    public TextOffsetElement(int offset) {
        this.offset = offset;
    }
}
