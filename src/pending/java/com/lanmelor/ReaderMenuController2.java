/*
 * Drives the reader menu and the exit path. addCurrentBookToShelf stops any voice playback,
 * captures the current page, chapter and progress into a BookInfo, and lets the ad controller show
 * an ad before the reader activity is finished. The constructor links itself into the host
 * ActionMap and builds a MenuBinder with itself. The reader is reached through the ZLibrary
 * singleton cast to AndroidLibraryHost, and the reading controller through ReaderHolder.instance.
 */
package com.lanmelor;

import android.view.MenuItem;

import java.util.HashMap;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;
import reader.controller.ReaderController;
import reader.core.view.text.page.PageCollection;
import reader.core.view.platform.android.library.AndroidLibraryHost;

public final class ReaderMenuController2 {

    public ActionMap host;

    public final HashMap<MenuItem, String> menuTitles;
    public int selectedId;

    public ReaderMenuController2(ActionMap host) {
        this.host = host;
        // host.menuController points back to this object; the MenuBinder instance is not stored
        // here.
        host.menuController = this;
        menuTitles = new HashMap<>();

        new MenuBinder(this);
    }

    public PageView2 currentView() {
        final ZLibrary library = ZLibrary.Instance();
        // Returns null when no ZLibrary instance exists; otherwise the cast assumes the library is
        // an AndroidLibraryHost.
        return library == null ? null : ((AndroidLibraryHost) library).getPageView();
    }

    public void addCurrentBookToShelf() {
        AndroidLibraryHost lib = (AndroidLibraryHost) ZLibrary.Instance();
        if (lib == null) {
            return;
        }
        FBReader reader = lib.getReader();
        FBReader fbReader = lib.getReader();
        // When the reader is missing or already finishing, the method returns without calling
        // finishActivity.
        if (fbReader == null || fbReader.isFinishing() || reader == null) {
            return;
        }
        AdProvider adController = ConfigReader.getInstance(reader).adController;
        if (adController != null) {
            ReaderController controller = (ReaderController) ReaderHolder.instance;
            if (controller != null) {
                VoicePlayManager voicePlayManager = controller.voicePlayManager;
                // Any state other than STOP counts as active; the state is set to STOP first, then
                // both the ad controller and the voice manager are released.
                if (voicePlayManager != null && voicePlayManager.getPlayState() != VoicePlayManager.PlayState.STOP) {
                    voicePlayManager.setPlayState(VoicePlayManager.PlayState.STOP);
                    adController.release();
                    voicePlayManager.release();
                }
                Book book = controller.currentBook;
                if (book != null) {
                    BookInfo bookInfo = book.createBookInfo();
                    PageCollection mPageCollection = controller.getCurrentView();
                    if (mPageCollection != null) {
                        // The same index drives the stored page index, the cid lookup and the
                        // directory entry used for the chapter title.
                        int pageIndex = mPageCollection.record.setHeaderState;
                        String pageKey = mPageCollection.getPageKey();
                        bookInfo.pageIndex = pageIndex;
                        bookInfo.pageKey = pageKey;
                        bookInfo.cid = MathUtils.getCidAt(pageIndex);
                        BookModel bookModel = mPageCollection.bookModel;
                        if (bookModel != null) {
                            bookInfo.progress = bookModel.getProgress(pageIndex, pageKey);
                            ChapterList dir = bookModel.bookDirectory;
                            // Guards getChapter so that only indices from 0 to size minus 1 are
                            // used; otherwise chapterTitle stays unset.
                            if (dir != null && pageIndex >= 0 && pageIndex < dir.chapterList.size()) {
                                CatalogItem chapterItem = dir.getChapter(pageIndex);
                                if (chapterItem != null) {
                                    bookInfo.chapterTitle = chapterItem.chapterName;
                                }
                            }
                        }
                    }
                    // When the ad is shown, the reader is called with true and the method returns,
                    // so the activity is not finished here.
                    if (adController.showAd(reader, bookInfo, controller.isBookOpen)) {
                        FBReader reader2 = lib.getReader();
                        if(reader2 != null) {
                            reader2.ZYKx3ǅZYKx3ඞǅ(true);
                        }
                        return;
                    }
                }
            }
        }
        // Reached when there is no ad controller, reading controller or current book, or when the
        // ad is not shown.
        lib.finishActivity();
    }

    public ActionMap getHost() {
        return host;
    }
}
