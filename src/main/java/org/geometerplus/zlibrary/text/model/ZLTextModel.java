package org.geometerplus.zlibrary.text.model;

import com.lanmelor.BookDirectory;

/**
 * The text of a loaded book part as paragraphs over the book directory's text: a paragraph is a
 * line of the text. getTextLength(i) counts the characters before paragraph i, so
 * getTextLength(getParagraphsNumber()) is the whole length.
 */
public class ZLTextModel {
    public final BookDirectory bookDirectory;
    public final int[] paragraphStarts;

    public ZLTextModel(BookDirectory bookDirectory) {
        this.bookDirectory = bookDirectory;
        char[] text = bookDirectory.text == null ? new char[0] : bookDirectory.text;
        int count = text.length == 0 ? 0 : 1;
        for (int i = 0; i < text.length - 1; i++) {
            if (text[i] == '\n') {
                count++;
            }
        }
        paragraphStarts = new int[count];
        for (int i = 0, p = 1; i < text.length - 1 && p < count; i++) {
            if (text[i] == '\n') {
                paragraphStarts[p++] = i + 1;
            }
        }
    }

    public BookDirectory getBookDirectory() {
        return bookDirectory;
    }

    public int getParagraphsNumber() {
        return paragraphStarts.length;
    }

    public int getTextLength(int paragraphIndex) {
        if (paragraphIndex < paragraphStarts.length) {
            return paragraphIndex <= 0 ? 0 : paragraphStarts[paragraphIndex];
        }
        return bookDirectory.text == null ? 0 : bookDirectory.text.length;
    }

    /** The text of one paragraph without its line break. */
    public String textAt(int paragraphIndex) {
        int start = getTextLength(paragraphIndex);
        int end = getTextLength(paragraphIndex + 1);
        while (end > start && (bookDirectory.text[end - 1] == '\n' || bookDirectory.text[end - 1] == '\r')) {
            end--;
        }
        return new String(bookDirectory.text, start, end - start);
    }

    /** The chapter a paragraph belongs to: the last chapter starting at or before it. */
    public int getCurrentChapterIndex(int paragraphIndex) {
        int offset = getTextLength(paragraphIndex);
        int chapter = 0;
        for (int i = 1; i < bookDirectory.getChapterCount(); i++) {
            if (bookDirectory.getChapterOffset(i) <= offset) {
                chapter = i;
            }
        }
        return chapter;
    }
}
