package reader.controller;

import android.content.Context;

import com.lanmelor.BookCallback;
import com.lanmelor.BookModel;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import org.geometerplus.fbreader.book.Book;

/**
 * Told how the load of an offline book ended (BookLoadTask2). On success (event 0) the reader
 * opens the book's saved chapter and offset (its start when none is saved) and repaints.
 */
public class DownloadCallback implements BookCallback {
    public final ReaderController controller;
    public final Context context;
    public final Book book;
    public final BookModel bookModel;

    public DownloadCallback(ReaderController controller, Context context, Book book, BookModel bookModel) {
        this.controller = controller;
        this.context = context;
        this.book = book;
        this.bookModel = bookModel;
    }

    @Override
    public void onEvent(int event, Object... args) {
        if (event != 0 || controller.currentBook != book) {
            return;
        }
        int chapterIndex = Math.max(book.getChapterIndex(), 0);
        String offset = book.getChapterOffset() != null ? book.getChapterOffset() : BookModel.formatPosition(0, 0, 0);
        controller.openChapter(chapterIndex, offset);
        controller.setChapterOffset(chapterIndex, offset);
        ZLAndroidWidget widget = controller.getWidget();
        if (widget != null) {
            widget.reset();
            widget.postRepaint();
        }
    }
}
