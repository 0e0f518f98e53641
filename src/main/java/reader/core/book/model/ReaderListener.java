package reader.core.book.model;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

public class ReaderListener {
    public String bookName;
    public boolean mCancel;
    public boolean mInit;
    public ZLTextModel textModel;

    /** The model a finished parse hands on; the parsed model itself. */
    public static ReaderListener create(ReaderListener model) {
        return model;
    }

    public String getBookName() {
        return bookName;
    }

    public ZLTextModel getTextModel() {
        return textModel;
    }
}
