package org.geometerplus.fbreader.bookmodel;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

public class NativeBookModel {
    public boolean mInit;
    public ZLTextModel textModel;

    public NativeBookModel(Book arg0, boolean arg1) {
    }

    public ZLTextModel getTextModel() {
        return textModel;
    }
}
