package novel.core.core.novel;

import org.geometerplus.fbreader.book.Book;

import novel.core.page.core.page.PageBuilder;

public class ReaderSession {
    public Book book;
    public String chapterId;
    public PageBuilder pageBuilder;

    public String getChapterId() {
        return chapterId;
    }
}
