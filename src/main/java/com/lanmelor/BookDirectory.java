/*
 * Holds one book's text as a char array with two byte tables of little-endian 32-bit offsets into
 * it, one for chapters and one for paragraphs, and answers lookups against them. Chapter text is
 * cut out between consecutive chapter offsets, and a character offset is mapped back to a
 * paragraph by binary search over the paragraph table. Helper readers pull length-prefixed
 * strings, four-char integers and byte blocks from streams, and two static methods build per-book
 * cache paths.
 */
package com.lanmelor;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.geometerplus.fbreader.Paths;

public class BookDirectory {
    public String bookId = "";
    public String bookName = "";
    /**
     * Four bytes per entry, each a text offset; findParagraphIndex needs them in ascending order.
     */
    public byte[] paragraphIndexes;
    public byte[] chapterIndexes;
    public char[] text;
    public boolean loaded = false;
    public long length;

    public BookDirectory() {
    }

    /**
     * Each entry takes four bytes, so a 12-byte table gives 3 chapters; a null table gives 0.
     */
    public int getChapterCount() {
        return chapterIndexes != null ? (chapterIndexes.length >> 2) : 0;
    }

    public BookDirectory(String bookId, String bookName, byte[] paragraphIndexes, byte[] chapterIndexes, char[] text, long len) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.paragraphIndexes = paragraphIndexes;
        this.text = text;
        this.chapterIndexes = chapterIndexes;
        this.length = len;
    }

    public int getParagraphIndex(int paragraphId) {
        return readIntFromArray(paragraphIndexes, paragraphId << 2);
    }

    /**
     * The id is checked against the chapter count and used as a chapter number: text runs from its
     * offset to the next one, so the last chapter ends at text.length through getChapterOffset's
     * fallback. Out-of-range ids or offsets that don't fit the array give an empty string.
     */
    public String getParagraph(int paragraphId) {
        if (paragraphId < this.getChapterCount() && paragraphId >= 0) {
            int start = getChapterOffset(paragraphId);
            int end = getChapterOffset(paragraphId + 1);
            return (end <= text.length) && (end >= start) && (start >= 0) ? new String(text, start, end - start) : "";
        } else {
            return "";
        }
    }


    // Offsets past the last stored entry map to the end of the text.
    public final int getChapterOffset(int chapterId) {
        int startPos = chapterId << 2;
        return ((startPos + 1) < chapterIndexes.length) ? readIntFromArray(chapterIndexes, startPos) : text.length;
    }

    // Binary search over the 4-byte paragraph offsets; returns the exact match or the last entry below the offset.
    public final int findParagraphIndex(int beginOffset) {
        int result = 0;
        int high = (paragraphIndexes.length >> 2) - 1;

        int low = 0;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            int pos = middle << 2;

            int offset = readIntFromArray(paragraphIndexes, pos);
            if (offset > beginOffset) {
                high = middle - 1;
            } else if (offset < beginOffset) {
                low = middle + 1;
            } else {
                return middle;
            }
        }
        // Example with offsets 0, 10, 25 and beginOffset 12: middle 1 moves low to 2, middle 2
        // moves high to 1, and 1 is returned. An offset before the first entry leaves high at -1,
        // giving 0.
        if (high >= 0) {
            result = high;
        }
        return result;
    }

    // Reads a little-endian 32-bit integer.
    public final int readIntFromArray(byte[] arr, int startPos) {
        // Needs four bytes from startPos, else 0; bytes 0x10 0x00 0x00 0x00 read as 16.
        if (arr != null && arr.length > startPos + 3) {
            return (arr[startPos] & 0xFF | (arr[startPos + 1] & 0xFF) << 8 | (arr[startPos + 2] & 0xFF) << 16 | (arr[startPos + 3] & 0xFF) << 24);
        }
        return 0;
    }

    /**
     * One byte per char, low byte first, the layout readHeaderInt puts back together.
     */
    public final char[] intToChars(int value) {
        return new char[]{
                (char) (value & 0xFF),
                (char) ((value >> 8) & 0xFF),
                (char) ((value >> 16) & 0xFF),
                (char) ((value >> 24) & 0xFF)
        };
    }

    public final String readString(InputStreamReader reader) {
        // Any negative length, including the Integer.MIN_VALUE failure mark, gives null.
        int strLen = readHeaderInt(reader);
        if (strLen < 0) {
            return null;
        }

        char[] arr = readChars(reader, strLen);
        return arr != null ? new String(arr) : null;
    }


    public final int readHeaderInt(InputStreamReader dis) {
        char[] arr = readChars(dis, 4);
        if (arr == null) {
            return Integer.MIN_VALUE;
        } else {
            return arr.length >= 4 ? arr[0] & 0xFF | (arr[1] & 0xFF) << 8 | (arr[2] & 0xFF) << 16 | (arr[3] & 0xFF) << 24 : 0;
        }
    }

    public final char[] readChars(InputStreamReader dis, int len) {
        char arr[] = new char[len];
        try {
            // The whole buffer must be filled. A stream that ends early or an IOException gives null,
            // never partial data.
            int off = 0;
            while (off < len) {
                int n = dis.read(arr, off, len - off);
                if (n < 0) {
                    return null;
                }
                off += n;
            }
            return arr;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final byte[] readBytes(DataInputStream dis, int len) {
        byte[] arr = new byte[len];
        try {
            // Same rule as readChars: a stream that ends early or an error gives null.
            dis.readFully(arr);
            return arr;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        return StringHelper.newBuilder("BookDirectory [mBookId=").append(bookId)
                .append(", mBookName=").append(bookName)
                .append(", mChapters=, mParagraphIndexs=")
                .append(Arrays.toString(paragraphIndexes)).toString();
    }

    /**
     * Both paths start at the cache directory and the book id and differ only in the final name
     * passed to the join.
     */
    public static String getChapterIndexPath(String bookId) {
        return StringUtils3.join(new StringBuilder().append(Paths.cacheDirectory()).append(File.separator).append(bookId), (File.separator), "chapterIndex");
    }

    public static String getChapterCharacterPath(String bookId) {
        return StringUtils3.join(new StringBuilder().append(Paths.cacheDirectory()).append(File.separator).append(bookId), (File.separator), "chapterCharacter");
    }

}
