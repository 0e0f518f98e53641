package novel.core.core.model;

import org.geometerplus.fbreader.book.Book;

/** The book open in the reader. */
public class BookHolder {
    public Book Book;
}
