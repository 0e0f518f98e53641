package org.geometerplus.fbreader.bookmodel;

import com.lanmelor.BookDirectory;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import reader.core.book.model.ReaderListener;

/**
 * The model of a book file: its UTF-8 text as one chapter whose paragraphs are its lines (mInit
 * once the file is read). A file that cannot be read leaves the model empty and not initialized.
 */
public class NativeBookModel extends ReaderListener {
    public final Book book;
    public final boolean fullParse;
    /** Chapters parsed in the next chunk. */
    public int analyzeChapterThreshold;

    public NativeBookModel(Book book, boolean fullParse) {
        this.book = book;
        this.fullParse = fullParse;
        ZLFile file = book == null ? null : book.File;
        if (file == null || !file.exists()) {
            return;
        }
        char[] text;
        try (InputStream in = file.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            text = new String(out.toByteArray(), StandardCharsets.UTF_8).toCharArray();
        } catch (IOException e) {
            return;
        }
        int lines = 1;
        for (char c : text) {
            if (c == '\n') {
                lines++;
            }
        }
        byte[] paragraphs = new byte[lines * 4];
        for (int i = 0, p = 1; i < text.length && p < lines; i++) {
            if (text[i] == '\n') {
                putInt(paragraphs, (p++) * 4, i + 1);
            }
        }
        // a file's book has no display name (BookLoadTask2 makes it from the file): its file name
        bookName = book.getDisplayName() != null ? book.getDisplayName() : new java.io.File(file.getPath()).getName();
        textModel = new ZLTextModel(new BookDirectory(book.getNovelId(), bookName, paragraphs, new byte[4], text, text.length));
        mInit = true;
    }

    private static void putInt(byte[] array, int pos, int value) {
        array[pos] = (byte) value;
        array[pos + 1] = (byte) (value >> 8);
        array[pos + 2] = (byte) (value >> 16);
        array[pos + 3] = (byte) (value >> 24);
    }

    public void setAnalyzeChapterThreshold(int threshold) {
        this.analyzeChapterThreshold = threshold;
    }
}
