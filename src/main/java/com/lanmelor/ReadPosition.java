/*
 * An abstract reading position whose five values are supplied by subclasses: chapter offset and
 * length, plus paragraph, element and character indices. Equality and hashing use all five values,
 * and ordering uses only the three indices.
 */
package com.lanmelor;

public abstract class ReadPosition
implements Comparable<ReadPosition> {
    public abstract int getChapterOffset();

    public abstract int getChapterLength();

    public abstract int getParagraphIndex();

    public abstract int getElementIndex();

    public abstract int getCharIndex();

    /**
     * Needs a non-null pos, which equals guarantees before calling it.
     */
    public boolean isSamePosition(ReadPosition pos) {
        if (this.getChapterOffset() == pos.getChapterOffset() && this.getChapterLength() == pos.getChapterLength() && this.getParagraphIndex() == pos.getParagraphIndex() && this.getElementIndex() == pos.getElementIndex() && this.getCharIndex() == pos.getCharIndex()) {
            return true;
        }
        return false;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReadPosition)) {
            return false;
        }
        ReadPosition other = (ReadPosition)obj;
        return this.isSamePosition(other);
    }

    public int hashCode() {
        // Packs the values into overlapping bit ranges. For example, offset 1, length 0, paragraph
        // 2, element 3 and char 4 give 67108864 + 8192 + 48 + 4 = 67117108. Equal positions always
        // hash equally, and large values may overlap or wrap in int arithmetic.
        int chapterOffsetRet = this.getChapterOffset() << 26;
        chapterOffsetRet += this.getChapterLength() << 20;
        int paragraphIdx = this.getParagraphIndex();
        chapterOffsetRet += paragraphIdx << 12;
        return chapterOffsetRet + (this.getElementIndex() << 4) + this.getCharIndex();
    }

    public String toString() {
        StringBuilder builder = StringHelper.newBuilder(" chapterOffset:");
        builder.append(this.getChapterOffset());
        builder.append(" chapterLength:").append(this.getChapterLength());
        builder.append(" paragraphIndex:").append(this.getParagraphIndex());
        builder.append(" elementIndex:").append(this.getElementIndex());
        builder.append(" charIndex:").append(this.getCharIndex());
        return builder.toString();
    }

    @Override
    public int compareTo(ReadPosition other) {
        int index = this.getParagraphIndex();
        int otherIndex = other.getParagraphIndex();
        if (index != otherIndex) {
            return index < otherIndex ? -1 : 1;
        }
        index = this.getElementIndex();
        otherIndex = other.getElementIndex();
        if (index != otherIndex) {
            return index < otherIndex ? -1 : 1;
        }
        index = this.getCharIndex();
        otherIndex = other.getCharIndex();
        if (index != otherIndex) {
            return index < otherIndex ? -1 : 1;
        }
        return 0;
    }
}
