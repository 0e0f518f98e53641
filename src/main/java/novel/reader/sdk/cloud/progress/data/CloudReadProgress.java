package novel.reader.sdk.cloud.progress.data;

import java.io.Serializable;

import novel.reader.data.model.BookInfo;

/**
 * Where the user last read a book on any device, as the progress cloud keeps it.
 */
public class CloudReadProgress implements Serializable {
    public String gid;
    public float chapterProgress;
    public String lastReadChapterName;
    public long lastReadTime;
    public String lastReadChapterId;
    public int lastReadChapterIndex;

    /** The position as the reader's book info (book, chapter id and index, progress in the chapter). */
    public BookInfo toBookInfo() {
        BookInfo book = new BookInfo();
        book.id = gid;
        book.bookId = gid;
        book.gid = gid;
        book.chapterId = lastReadChapterId;
        book.cid = lastReadChapterId;
        book.chapterIndex = lastReadChapterIndex;
        book.chapterName = lastReadChapterName;
        book.chapterProgress = chapterProgress;
        return book;
    }
}
