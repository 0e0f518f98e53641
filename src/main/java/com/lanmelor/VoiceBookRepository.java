package com.lanmelor;

import org.geometerplus.fbreader.book.Book;

/** Loads what reading aloud needs: the book's catalogue, then the text of each chapter to speak. */
public interface VoiceBookRepository {
    void loadBookVoices(String novelId, Book book, BookModel model, VoiceLoadCallback callback);

    void loadVoice(int chapterIndex, BookModel model, Book book, VoiceFetchCallback callback);
}
