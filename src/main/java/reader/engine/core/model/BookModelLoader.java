package reader.engine.core.model;

import org.geometerplus.fbreader.book.Book;

public class BookModelLoader {

    public static Object load(Book arg0, boolean arg1) {
        return null;
    }
}
