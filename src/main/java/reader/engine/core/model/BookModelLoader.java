package reader.engine.core.model;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.NativeBookModel;

/** Opens the parsed model of a book file (a downloaded chapter); its text model is what the reader shows. */
public class BookModelLoader {

    public static NativeBookModel load(Book book, boolean cached) {
        return new NativeBookModel(book, cached);
    }
}
