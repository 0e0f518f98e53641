package com.lanmelor;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;

/**
 * The book being read from the host's side: its shelf record and, for a local text book, the
 * chapters found in the file. Opening a book goes through the reader manager.
 */
public class ReaderSession {
    public static volatile ReaderSession instance;

    public BookEntry currentBook;
    public ItemList chapterItems = new ItemList();

    public static ReaderSession getInstance() {
        if (instance == null) {
            synchronized (ReaderSession.class) {
                if (instance == null) {
                    instance = new ReaderSession();
                }
            }
        }
        return instance;
    }

    public void openReader(Context context, BookInfo book, boolean immediately) {
        // as the shelf's other open paths do: the host's reader callbacks first
        NovelUtility.initReaderCallbacks();
        ConfigReader.getInstance(context).openReader(context, book, immediately);
    }

    public ItemList getChapterItems() {
        return chapterItems;
    }

    /**
     * "UTF-8" when the first 8 KB of the file decode as UTF-8, otherwise "GBK"; "UTF-8" when the
     * file cannot be read.
     */
    public String getEncoding(Context context, String path) {
        byte[] head = new byte[8192];
        int read;
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            read = in.read(head);
        } catch (IOException e) {
            return "UTF-8";
        }
        if (read <= 0) {
            return "UTF-8";
        }
        int end = read;
        // a multi-byte character cut at the end of the sample does not count against UTF-8
        int back = 0;
        while (back < 3 && end - back - 1 >= 0 && (head[end - back - 1] & 0xC0) == 0x80) {
            back++;
        }
        if (end - back - 1 >= 0 && (head[end - back - 1] & 0xC0) == 0xC0) {
            end = end - back - 1;
        }
        try {
            StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(head, 0, end));
            return "UTF-8";
        } catch (CharacterCodingException e) {
            return "GBK";
        }
    }

    /**
     * The catalogue of a local book: one page per chapter item, in order.
     */
    public ChapterPages loadChapterPages(long bookId, ItemList items) {
        ChapterPages pages = new ChapterPages(String.valueOf(bookId), true, null);
        if (items == null) {
            return pages;
        }
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            if (item != null) {
                pages.addPage(new ChapterEntry(item.name, item.name, null));
            }
        }
        return pages;
    }
}
