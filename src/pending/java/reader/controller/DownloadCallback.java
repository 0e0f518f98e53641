package reader.controller;

import android.content.Context;
import com.lanmelor.BookModel;
import org.geometerplus.fbreader.book.Book;

public class DownloadCallback {

    public DownloadCallback(ReaderController arg0, Context arg1, Book arg2, BookModel arg3) {
    }
}
