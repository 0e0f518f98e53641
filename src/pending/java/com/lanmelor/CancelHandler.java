package com.lanmelor;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import reader.core.view.text.page.PageCollection;
import novel.reader.model.book.type.BookFormat;

public class CancelHandler implements CancelListener {
    public final ZLAndroidWidget widget;

    public CancelHandler(ZLAndroidWidget zLAndroidWidget) {
        this.widget = zLAndroidWidget;
    }

    @Override
    public void onCancel() {
        // z starts true and is cleared when there is no controller, no menu holder, or the current
        // book is PLAIN_OFFLINE; only then is the back-progress reset skipped.
        boolean z = true;
        boolean z2 = ZLAndroidWidget.ckyysĉckyysझĉ(this.widget) != null;
        MenuController instance = (MenuController) ReaderHolder.instance;
        if (z2) {
            // Auto speech is re-enabled on every cancel, whether or not the reset below runs.
            ZLAndroidWidget.ckyysĉckyysझĉ(this.widget).autoSpeechEnabled = true;
        }
        if (instance == null || instance.getMenuHolder() == null || (instance.currentBook != null && instance.currentBook.getReadType() == BookFormat.PLAIN_OFFLINE)) {
            z = false;
        }
        if (instance != null && z) {
            PageCollection menuHolder = instance.getMenuHolder();
            BookModel bookModel = menuHolder.currentBook;
            if (bookModel != null) {
                LoadResult instance2 = BookLookup.getInstance(this.widget.getContext());
                if (instance2 != null && bookModel.isBackProgress) {
                    String key = ReadingKeys.buildKey(bookModel.offlineBookId, menuHolder.currentCateModel.sourceId, bookModel.nid, 4);
                    LockHolder lockHolder = instance2.lockHolder;
                    // Without a lock holder the reset goes ahead unconditionally.
                    if (lockHolder != null ? lockHolder.remove(key) : true) {
                        // The flag is cleared as part of the reset, so a later cancel skips this
                        // branch until isBackProgress is set again.
                        bookModel.isBackProgress = false;
                        this.widget.reset();
                        this.widget.a();
                    }
                }
            }
        }
    }
}
