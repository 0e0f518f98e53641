package com.lanmelor;

import java.util.List;

import org.geometerplus.fbreader.book.Book;

/**
 * loadItem reports completion through its VoiceCallback rather than returning a value.
 */
public interface ReaderApi {

    List<ChapterEntry> getChapters();

    PageKey getCurrent();

    PageKey getNext();

    void openBook(Book book);

    void loadItem(int index, String sqn, VoiceCallback loaded);

    void setLabel(int i, String results);

    void reset();

    String getTitleAt(int i, PageKey pageKey);

    String getLabel(int i);

    ResourceSpec getPageAt(int index);

    void clearCache();
}
