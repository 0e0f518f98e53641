package com.lanmelor;

/**
 * A reading position: the paragraph (page), word element and character a page starts or ends
 * at, plus the chapter it lies in. Copies are independent cursors.
 */
public class PageKey extends ReadPosition {
    public TextPage page;
    public int elementIndex;
    public int charIndex;
    public int chapterIndex;
    public String offset;
    public ChapterContent content;
    public ChapterList book;
    public int startIndex;
    public int endIndex;
    public boolean endOfChapter;

    public PageKey() {
    }

    public PageKey(PageKey other) {
        page = other.page;
        elementIndex = other.elementIndex;
        charIndex = other.charIndex;
        chapterIndex = other.chapterIndex;
        offset = other.offset;
        content = other.content;
        book = other.book;
        startIndex = other.startIndex;
        endIndex = other.endIndex;
        endOfChapter = other.endOfChapter;
    }

    /** Puts this cursor where another one is. */
    public void moveTo(PageKey other) {
        page = other.page;
        elementIndex = other.elementIndex;
        charIndex = other.charIndex;
        chapterIndex = other.chapterIndex;
        offset = other.offset;
        endOfChapter = other.endOfChapter;
    }

    public boolean isEndOfChapter() {
        return endOfChapter;
    }

    public void setIndices(int elementIndex, int charIndex) {
        this.elementIndex = elementIndex;
        this.charIndex = charIndex;
    }

    public boolean isEmpty() {
        return page == null;
    }

    @Override
    public int getChapterOffset() {
        return page == null ? 0 : page.start;
    }

    @Override
    public int getChapterLength() {
        return page == null ? 0 : page.end;
    }

    @Override
    public int getParagraphIndex() {
        return page == null ? 0 : page.paragraphIndex;
    }

    public int getParagraphOffset() {
        return getParagraphIndex();
    }

    @Override
    public int getElementIndex() {
        return elementIndex;
    }

    @Override
    public int getCharIndex() {
        return charIndex;
    }

    /** Key of the chapter: its index, as saved with a reading position. */
    public String getChapterId() {
        return String.valueOf(chapterIndex);
    }

    public int getId() {
        return chapterIndex;
    }

    public boolean isBefore(PageKey other) {
        return other != null && compareTo(other) < 0;
    }

    /** At the last word of its paragraph. */
    public boolean isLastPage() {
        return page == null || elementIndex >= page.elements.size() - 1;
    }

    public void moveNext() {
        elementIndex++;
        charIndex = 0;
    }

    /** Moves to the next chapter of the book, from its first element. */
    public void advance() {
        chapterIndex++;
        elementIndex = 0;
        charIndex = 0;
    }

    public boolean hasPrevious() {
        return chapterIndex > 0 || elementIndex > 0;
    }

    /** Keeps the indices inside the page and the chapter range. */
    public void normalize() {
        if (page != null && elementIndex > page.elements.size()) {
            elementIndex = page.elements.size();
        }
        if (endIndex > 0 && chapterIndex >= endIndex) {
            chapterIndex = endIndex - 1;
        }
        if (chapterIndex < startIndex) {
            chapterIndex = startIndex;
        }
    }

    /** Takes over a later position of the same chapter; false when there is nothing to take. */
    public boolean merge(PageKey other) {
        if (other == null || other.chapterIndex != chapterIndex || !isBefore(other)) {
            return false;
        }
        page = other.page;
        setIndices(other.elementIndex, other.charIndex);
        return true;
    }
}
