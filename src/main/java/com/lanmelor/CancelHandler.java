package com.lanmelor;

import reader.controller.ReaderController;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import reader.core.view.text.page.PageCollection;
import novel.reader.model.book.type.BookFormat;

public class CancelHandler implements CancelListener {
    public final ZLAndroidWidget widget;

    public CancelHandler(ZLAndroidWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onCancel() {
        // canReset starts true and is cleared when there is no controller, no menu holder, or
        // the current book is PLAIN_OFFLINE; only then is the back-progress reset skipped.
        boolean canReset = true;
        boolean hasMenuController = ZLAndroidWidget.getReaderMenuController(this.widget) != null;
        ReaderController instance = (ReaderController) ReaderHolder.instance;
        if (hasMenuController) {
            // Auto speech is re-enabled on every cancel, whether or not the reset below runs.
            ZLAndroidWidget.getReaderMenuController(this.widget).autoSpeechEnabled = true;
        }
        if (instance == null || instance.readerView == null || (instance.currentBook != null && instance.currentBook.getReadType() == BookFormat.PLAIN_OFFLINE)) {
            canReset = false;
        }
        if (instance != null && canReset) {
            PageCollection menuHolder = instance.readerView;
            BookModel bookModel = menuHolder.bookModel;
            if (bookModel != null) {
                BookInfoResult loadResult = BookLookup.getLoadResult(this.widget.getContext());
                if (loadResult != null && bookModel.ready) {
                    // The key of the source-change download task (type 4) of the open chapter.
                    String key = ChapterCacheTask.buildChapterFileName(bookModel.bookId, menuHolder.pageState.index, bookModel.readType, 4);
                    LockHolder lockHolder = loadResult.lockHolder;
                    // Without a lock holder the reset goes ahead unconditionally.
                    if (lockHolder != null ? lockHolder.remove(key) : true) {
                        // The flag is cleared as part of the reset, so a later cancel skips this
                        // branch until ready is set again.
                        bookModel.ready = false;
                        this.widget.reset();
                        this.widget.postRepaint();
                    }
                }
            }
        }
    }
}
