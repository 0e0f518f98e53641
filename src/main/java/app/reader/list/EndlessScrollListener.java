/*
 * Decides whether and which chapter to load when the reader list reaches its end (loadMore) or its
 * start (loadUp), then starts that load through LiteReaderView with a callback object. Both
 * methods cast this to ReaderScrollListener2 to reach its readerView, so any subclass that is not
 * that type makes them throw ClassCastException. Each method drops a call made within 100 ms of
 * its own last accepted call, clears a loading flag older than 5 seconds, and picks a chapter
 * index from the adapter's pages. It then sets the loading flag and its timestamp before calling
 * loadChapter, with mode 1 for downward loads and 2 for upward ones.
 */
package app.reader.list;

import novel.reader.data.model.BookInfo;

import com.lanmelor.ChapterList;

import com.lanmelor.MathUtils;

import com.lanmelor.AdUtils;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.lanmelor.AppLog2;
import com.lanmelor.BookModel;
import com.lanmelor.CatalogItem;
import com.lanmelor.LoadMoreCallback;
import com.lanmelor.LoadUpCallback;
import com.lanmelor.LogUtil;
import com.lanmelor.PiratedBookRepository;


public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public boolean enabled;
    /**
     * Volatile times of the last accepted loadMore and loadUp calls, read by each method's 100 ms
     * throttle.
     */
    public volatile long lastLoadMoreTime;
    public volatile long lastLoadUpTime;

    public void loadMore() {
        // A call within 100 ms of the last accepted one is dropped; e.g. last at 1000 ms and now
        // 1050 ms gives 50 < 100, so nothing happens. The timestamp is updated only after this
        // check passes.
        if (System.currentTimeMillis() - this.lastLoadMoreTime < 100) {
            return;
        }
        AppLog2.log("EndlessScrollListener", "onLoadMore");
        this.lastLoadMoreTime = System.currentTimeMillis();
        ReaderScrollListener2 rsl = (ReaderScrollListener2) this;
        // A loading flag whose load started more than 5000 ms ago is treated as stale and cleared,
        // so a load that never finished cannot block later ones.
        boolean clear = System.currentTimeMillis() - LiteReaderView.getLastLoadTime(rsl.readerView) > 5000;
        int chapterIndex = 0;
        if (clear) {
            LiteReaderView.setLoading(rsl.readerView, false);
        }
        if (!LiteReaderView.isLoading(rsl.readerView)) {
            LiteReaderRcvAdapter adapter = LiteReaderView.getAdapter(rsl.readerView);
            if (!(adapter.pages == null || adapter.pages.size() == 0)) {
                // The next chapter is one past the chapter of the last loaded page, e.g. a last
                // page in chapter 7 gives 8. It becomes -1 when there is no book model or
                // directory, or when it passes the last entry, e.g. 8 with an eight-entry list
                // whose top index is 7. With no pages it stays 0.
                chapterIndex = adapter.pages.get(adapter.pages.size() - 1).chapterIndex + 1;
                BookModel bookModel = PiratedBookRepository.getInstance().modelList;
                if (bookModel != null) {
                    ChapterList chapterDirectory = bookModel.bookDirectory;
                    if (chapterDirectory == null || chapterIndex > chapterDirectory.chapterList.size() - 1) {
                        chapterIndex = -1;
                    }
                } else {
                    chapterIndex = -1;
                }
            }
            LiteReaderActivity activity = AdUtils.getLiteReaderActivity();
            if (activity != null) {
                BookInfo book = activity.getCurrentBook();
                if (book != null) {
                    // For a hijacked book, the catalog entry at chapterIndex - 1 (the chapter of
                    // the last loaded page) decides the path. With no encrypt key and a content
                    // URL, the load goes to handlePendingLoad, but only if the network is up and
                    // canLoadNext allows it; otherwise the call ends.
                    if (book.hijacked) {
                        CatalogItem catalogItem = AdUtils.getChapterAt(chapterIndex - 1);
                        if (catalogItem != null && TextUtils.isEmpty(catalogItem.encryptKey) && !TextUtils.isEmpty(catalogItem.contentUrl)) {
                            if (!MathUtils.isNetworkAvailable(LiteReaderView.getZlActivity(rsl.readerView)) || !rsl.readerView.canLoadNext()) {
                                return;
                            }
                            rsl.readerView.handlePendingLoad();
                            return;
                        }
                        // An entry with no encrypt key and no network stops here before the
                        // regular chapter load.
                        if (catalogItem != null && TextUtils.isEmpty(catalogItem.encryptKey)
                                && !MathUtils.isNetworkAvailable(LiteReaderView.getZlActivity(rsl.readerView))) {
                            return;
                        }
                    }
                    // With no chapter load running, a negative index means the book has ended.
                    // Otherwise the loading flag and time are set before the load starts, so later
                    // calls see it in progress. While a chapter load is running, the request goes
                    // to handlePendingLoad instead.
                    if (!rsl.readerView.isLoadingChapter()) {
                        if (chapterIndex < 0) {
                            AppLog2.log("LiteReaderView", "last chapter already");
                            return;
                        }
                        LogUtil.log("loadChapterInfo:", chapterIndex, "LiteReaderView");
                        LiteReaderView.setLoading(rsl.readerView, true);
                        LiteReaderView.setLoadTime(rsl.readerView, System.currentTimeMillis());
                        AppLog2.log("LiteReaderView", "onLoadmore real start");
                        LiteReaderView.showLoadingView(rsl.readerView);
                        LiteReaderView.loadChapter(rsl.readerView, chapterIndex, new LoadMoreCallback(rsl), 1, null);
                        return;
                    }
                    rsl.readerView.handlePendingLoad();
                }
            }
        }
    }

    /**
     * Mirrors loadMore for the start of the list, with its own timestamp, flag and 5 s staleness
     * window. It goes on only when no upward load is pending and canLoadUp allows it.
     */
    public void loadUp() {
        if (System.currentTimeMillis() - this.lastLoadUpTime < 100) {
            return;
        }
        AppLog2.log("EndlessScrollListener", "onLoadUp");
        this.lastLoadUpTime = System.currentTimeMillis();
        ReaderScrollListener2 rsl = (ReaderScrollListener2) this;
        boolean clear = System.currentTimeMillis() - LiteReaderView.getLastLoadUpTime(rsl.readerView) > 5000;
        int chapterIndex = 0;
        if (clear) {
            LiteReaderView.setLoadingUp(rsl.readerView, false);
        }
        if (!LiteReaderView.isPendingUp(rsl.readerView) && LiteReaderView.canLoadUp(rsl.readerView)) {
            LiteReaderRcvAdapter adapter = LiteReaderView.getAdapter(rsl.readerView);
            if (!(adapter.pages == null || adapter.pages.size() == 0)) {
                // The previous chapter is one before the first page's chapter; a first page in
                // chapter 0 gives -1, which ends at the "first chapter already" log. With no pages
                // the index stays 0.
                chapterIndex = adapter.pages.get(0).chapterIndex - 1;
            }
            LiteReaderActivity activity = AdUtils.getLiteReaderActivity();
            BookInfo book = activity != null ? activity.getCurrentBook() : null;
            if (book == null) {
                return;
            }
            CatalogItem catalogItem;
            // The load runs when the index is 0 or more and the book is not hijacked, or has no
            // catalog entry at index + 1, or that entry has a content URL. A hijacked book whose
            // entry lacks a content URL falls through to the log.
            if ((!book.hijacked
                    || (catalogItem = AdUtils.getChapterAt(chapterIndex + 1)) == null
                    || !TextUtils.isEmpty(catalogItem.contentUrl)) && chapterIndex >= 0) {
                LogUtil.log("loadChapterInfo:", chapterIndex, "LiteReaderView");
                LiteReaderView.setLoadingUp(rsl.readerView, true);
                LiteReaderView.setLoadUpTime(rsl.readerView, System.currentTimeMillis());
                AppLog2.log("LiteReaderView", "onLoadUp real start");
                LiteReaderView.showLoadingUpView(rsl.readerView);
                LiteReaderView.loadChapter(rsl.readerView, chapterIndex, new LoadUpCallback(rsl, chapterIndex), 2, null);
                return;
            }
            AppLog2.log("LiteReaderView", "first chapter already");
        }
    }

    public EndlessScrollListener(boolean disWhenScroll) {
        this.enabled = disWhenScroll;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only logs the new state with the list's scroll Y and translation Y.
        AppLog2.log("EndlessScrollListener", LogUtil.buildLogMessage("onScrollStateChanged", newState, "-").append(recyclerView.getScrollY()).append("-").append(recyclerView.getTranslationY()).toString());
    }
}
