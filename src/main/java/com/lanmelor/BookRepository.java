package com.lanmelor;

import android.text.TextUtils;

import org.json.JSONObject;

import app.log.NovelShelfManager;
import app.novel.book.NovelBookInfo;
import novel.reader.data.model.BookInfo;

/**
 * The shelf as the voice player and the shelf helpers see it: records are looked up by gid in the
 * book database, books are put on the shelf through NovelShelfManager.
 */
public class BookRepository {
    public static volatile BookRepository instance;

    public static BookRepository getInstance() {
        if (instance == null) {
            synchronized (BookRepository.class) {
                if (instance == null) {
                    instance = new BookRepository();
                }
            }
        }
        return instance;
    }

    /** The shelf record of gid (a listen book's: its book's), or null. */
    public AdSourceBase findById(String gid) {
        return TextUtils.isEmpty(gid) ? null : BookDatabase.getInstance().findByGid(bookGid(gid));
    }

    /** A listen book's id is its book's with "-1" (VoiceController.startVoice); the shelf keeps the book. */
    public static String bookGid(String id) {
        return id != null && id.endsWith("-1") ? id.substring(0, id.length() - 2) : id;
    }

    /** The book of the shelf record of gid, or null when it is not on the shelf. */
    public BookInfo getBook(String gid) {
        AdSourceBase record = findById(gid);
        if (!(record instanceof BookEntry)) {
            return null;
        }
        BookEntry entry = (BookEntry) record;
        NovelBookInfo book = new NovelBookInfo(gid, entry.novelName, entry.bookType, entry.readPosition, null,
                entry.cpSrc, null, null, entry.author, entry.url, entry.latestChapter, entry.chapterId);
        book.uid = entry.getUid();
        return book;
    }

    public boolean isOnShelf(BookInfo book) {
        return book != null && findById(book.bookId) != null;
    }

    /** The book, or with none (the voice player's before its first play) the book the player was opened on. */
    public void addToShelf(BookInfo book) {
        book = book != null ? book : PlayerState.getInstance().getPendingBook();
        if (book != null && TextUtils.isEmpty(book.uid)) {
            book.uid = "0"; // the reader's book carries no uid: the shelf's default (BaseBookInfo.getUid)
        }
        BookEntry item = NovelShelfManager.getInstance(AppContext.getContext()).toShelfItem(book);
        if (item != null) {
            item.groupId = NovelUtility.parseLongOrDefault(bookGid(book.bookId));
            // the shelf lists a row with its latest chapter, which the player's book doesn't carry: the book's info gives it
            BookDeleteRecorder.getInstance().requestBookInfo(item.groupId, info -> {
                if (info != null) {
                    item.latestChapter = ((JSONObject) info.bookInfo).optString("book_new_chapter_name");
                }
                NovelShelfManager.getInstance(AppContext.getContext()).saveShelfItem(item, false);
            });
        }
    }

    public void saveBook(BookInfo book) {
        addToShelf(book);
    }

    public String getBookTitle(BookInfo book) {
        if (book == null) {
            return "";
        }
        return !TextUtils.isEmpty(book.bookName) ? book.bookName : book.name;
    }
}
