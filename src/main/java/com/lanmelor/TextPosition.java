package com.lanmelor;

/** A fixed position in the text: paragraph, element (offset) and character index. */
public class TextPosition extends ReadPosition {
    public final int paragraph;
    public final int offset;
    public final int charIndex;

    public TextPosition(int paragraph, int offset, int charIndex) {
        this.paragraph = paragraph;
        this.offset = offset;
        this.charIndex = charIndex;
    }

    @Override
    public int getChapterOffset() {
        return 0;
    }

    @Override
    public int getChapterLength() {
        return 0;
    }

    @Override
    public int getParagraphIndex() {
        return paragraph;
    }

    @Override
    public int getElementIndex() {
        return offset;
    }

    @Override
    public int getCharIndex() {
        return charIndex;
    }
}
