package com.baidu.searchbox.reader.litereader.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanmelor.AdProvider;
import com.lanmelor.BaseReaderCallback;
import com.lanmelor.BookModel;
import com.lanmelor.PageKey;
import com.lanmelor.PiratedBookRepository;
import com.lanmelor.ReaderBook;
import com.lanmelor.ReaderDataManager;
import com.lanmelor.ReaderHelper;
import com.lanmelor.AppLog2;
import com.lanmelor.ChapterPages;
import com.lanmelor.BookLoadCallback;
import com.lanmelor.NovelUtility;
import com.lanmelor.ReaderHolder;

import org.geometerplus.fbreader.book.Book;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.reader.error.NovelErrorView;
import app.reader.model.CommentType;
import core.core.sdk.api.ReaderActivityBase;
import novel.core.model.core.model.PageRange;
import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;
import reader.controller.ReaderController;

/**
 * The scroll ("lite") reader: opens the book of the "book_info" extra, shows its chapters in a
 * LiteReaderView and a top bar with the book's title that a tap shows or hides.
 */
public class LiteReaderActivity extends ReaderActivityBase {
    public static final String EXTRA_BOOK_INFO = "book_info";

    public LiteReaderView readerView;
    public BookInfo bookInfo;
    public Book book;
    public TopBar topBar;
    public View bottomView;
    public final Animation topBarAnimation = new AlphaAnimation(1f, 0f);
    public final List<String> catalogTitles = new ArrayList<>();
    public String recommendMeta;
    public boolean inBookShelf;
    /** When the page was created (elapsed realtime), for the read time told on quit. */
    private long openedAt;
    public boolean fullScreen = true;

    /** The title bar over the page; shown by a tap, hidden while scrolling. */
    public static class TopBar {
        public final TextView view;
        public boolean showing;

        TopBar(TextView view) {
            this.view = view;
        }

        public boolean getShowState() {
            return showing;
        }

        public void show() {
            showing = true;
            view.setVisibility(View.VISIBLE);
        }

        public void hide() {
            showing = false;
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(ReaderHolder.instance instanceof ReaderController)) {
            new ReaderController(this);
        }
        Serializable extra = getIntent().getSerializableExtra(EXTRA_BOOK_INFO);
        bookInfo = extra instanceof BookInfo ? (BookInfo) extra : null;
        if (bookInfo != null) {
            book = new Book(null, bookInfo.id);
            book.setDisplayName(bookInfo.name);
            // a site book (its web site from the shelf) reads the site's catalogue, blank entries included
            book.setPiratedWebsite(bookInfo.author, !TextUtils.isEmpty(bookInfo.webSiteUrl));
            PiratedBookRepository repository = PiratedBookRepository.getInstance();
            repository.book = book;
            repository.modelList = new BookModel(bookInfo.id, "zh", book.getReadType());
            // the open book is the data repository's current one, as the site-book and bridge openers set it
            ReaderDataManager.instance.currentBook = bookInfo;
        }
        FrameLayout root = new FrameLayout(this);
        readerView = new LiteReaderView(this);
        readerView.adapter.pageListener = retryListener;
        root.addView(readerView, new FrameLayout.LayoutParams(-1, -1));
        TextView title = new TextView(this);
        title.setText(book == null ? null : book.getDisplayName());
        title.setGravity(Gravity.CENTER);
        root.addView(title, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        topBar = new TopBar(title);
        topBar.hide();
        bottomView = new View(this);
        bottomView.setVisibility(View.GONE);
        root.addView(bottomView, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        // the host's banner panel at the foot of the page (it shows the banner the host builds for the book loaded)
        BaseReaderCallback host = ConfigReader.get(this).readerCallback;
        View panel = host == null ? null : host.createPanelView(true);
        if (panel != null) {
            root.addView(panel, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        }
        setContentView(root);
        openedAt = SystemClock.elapsedRealtime();
        loadBook();
        if (ReaderHelper.readerListener != null) {
            ReaderHelper.readerListener.onEnterReader(readerBook());
        }
    }

    /**
     * Loads the book's catalogue, then shows the chapter it was left at (the first one for a new
     * book) in the list; the list loads the next chapters as it is scrolled.
     */
    private void loadBook() {
        if (book == null) {
            return;
        }
        PiratedBookRepository.getInstance().loadPiratedCatalog(new BookLoadCallback<ChapterPages>() {
            @Override
            public void onSuccess(ChapterPages pages) {
                runOnUiThread(() -> {
                    if (isFinishing() || !PiratedBookRepository.getInstance().loadDirectory(pages)) {
                        return;
                    }
                    BaseReaderCallback host = ConfigReader.get(LiteReaderActivity.this).readerCallback;
                    if (host != null) {
                        host.onBookLoaded(bookInfo);
                    }
                    // the chapter read last (the shelf passes its id in book_info), else the first
                    int index = Math.max(0, chapterIndexOf(bookInfo.chapterId));
                    LiteReaderView.loadChapter(readerView, index,
                            new com.lanmelor.LoadUpCallback(readerView.endlessListener, index) {
                                @Override
                                public void onError(int code, String message) {
                                    super.onError(code, message);
                                    // -106: the site's filter caught the chapter (PiratedBookRepository.processChapterResultData)
                                    readerView.showErrorPage(index, code == -106 ? CommentType.CHAPTER_TITLE_HAS_FILTER : CommentType.Failed_Data);
                                }
                            }, 0, null);
                });
            }

            @Override
            public void onError(int code, String message) {
                AppLog2.i("LiteReaderActivity", "catalog not loaded: " + code + " " + message);
                readerView.showErrorPage(0);
            }
        });
    }

    /** The error page's buttons (the list adapter's pageListener): a reload opens the book again. */
    private final NovelErrorView.ErrorRetryListener retryListener = new NovelErrorView.ErrorRetryListener() {
        @Override
        public void onNetworkRetry() {
            loadBook();
        }

        /** 返回原网页: the book's page on its site. */
        @Override
        public void onBackToWebPage() {
            if (bookInfo != null) {
                NovelUtility.openUrlCompat(LiteReaderActivity.this, bookInfo.webSiteUrl);
            }
        }

        @Override
        public void onChapterRetry() {
            loadBook();
        }

        @Override
        public void onBookRetry() {
            loadBook();
        }

        /** The chapter's text cannot be shown here: the reader closes, the site's page (onBackToWebPage) takes over. */
        @Override
        public void onWebContentError() {
            finish();
        }
    };

    /** Tells the host's reader listener (ReaderHelper) how long the book was read. */
    @Override
    protected void onDestroy() {
        ReaderBook book = readerBook();
        book.readSeconds = (SystemClock.elapsedRealtime() - openedAt) / 1000;
        if (ReaderHelper.readerListener != null) {
            ReaderHelper.readerListener.onQuitReader(book);
        }
        super.onDestroy();
    }

    /** The runtime's book (ConfigReader.readerBook), made once over its config. */
    private ReaderBook readerBook() {
        ConfigReader runtime = ConfigReader.get(this);
        if (runtime.readerBook == null) {
            runtime.readerBook = new ReaderBook(runtime.config);
        }
        return runtime.readerBook;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public LiteReaderView getLiteReaderView() {
        return readerView;
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    public BookInfo getCurrentBook() {
        return bookInfo;
    }

    /** A tap on a page shows or hides the top bar. */
    public void toggleMenu() {
        if (topBar.getShowState()) {
            topBar.hide();
        } else {
            topBar.show();
        }
        bottomView.setVisibility(topBar.getShowState() ? View.VISIBLE : View.GONE);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public int getCurrentChapterIndex() {
        return readerView == null ? -1 : readerView.getCurrentTextPageChapterIndex();
    }

    /** The start of the chapter on screen and of the next one. */
    public PageRange getPageRange() {
        PageKey start = new PageKey();
        start.chapterIndex = Math.max(0, getCurrentChapterIndex());
        PageKey end = new PageKey();
        end.chapterIndex = start.chapterIndex + 1;
        return new PageRange(start, end);
    }

    /** Stores the current reading position with the book info and the app. */
    public void updateReadStatus() {
        int chapterIndex = getCurrentChapterIndex();
        if (book == null || chapterIndex < 0) {
            return;
        }
        book.setChapterIndex(chapterIndex);
        AdProvider provider = getAdProvider(this);
        if (provider != null) {
            BookInfo info = book.createBookInfo();
            // the host keeps the chapter read last under these names (shelf row: currentcid, chapter)
            com.lanmelor.ChapterList catalog = PiratedBookRepository.getInstance().modelList.bookDirectory;
            com.lanmelor.CatalogItem chapter = catalog == null ? null : catalog.getChapter(chapterIndex);
            info.chapterId = chapter == null ? null : chapter.chapterId;
            info.currentChapter = chapter == null ? null : chapter.chapterName;
            provider.saveReadProgress(info);
        }
    }

    /** Replaces the catalog titles; a null list only marks the catalog as loaded. */
    public void updateCatalog(List<String> titles, boolean loaded) {
        if (titles != null) {
            catalogTitles.clear();
            catalogTitles.addAll(titles);
        }
        refreshCatalog();
    }

    public void refreshCatalog() {
        if (readerView != null) {
            readerView.adapter.notifyDataSetChanged();
        }
    }

    public void setRecommendMeta(String meta) {
        recommendMeta = meta;
    }

    /**
     * Opens a chapter of the catalog by the id in the continue-reading data the host sends
     * ("jump_chapter_for_lite": {"lastReadChapterId": ...}); the chapter goes into the list at its index.
     */
    public void jumpToChapter(String data, int offset) {
        BookModel model = PiratedBookRepository.getInstance().modelList;
        if (model == null || model.bookDirectory == null || readerView == null) {
            return;
        }
        String chapterId;
        try {
            chapterId = new org.json.JSONObject(data).optString("lastReadChapterId");
        } catch (Exception e) {
            return; // no data
        }
        int i = chapterIndexOf(chapterId);
        if (i >= 0) {
            LiteReaderView.loadChapter(readerView, i, new com.lanmelor.LoadUpCallback(readerView.endlessListener, i), 0, null);
        }
    }

    /** Index of the chapter with that id in the loaded catalog, -1 when none. */
    private int chapterIndexOf(String chapterId) {
        BookModel model = PiratedBookRepository.getInstance().modelList;
        for (int i = 0; chapterId != null && model != null && model.bookDirectory != null && i < model.bookDirectory.chapterList.size(); i++) {
            if (chapterId.equals(model.bookDirectory.chapterList.get(i).chapterId)) {
                return i;
            }
        }
        return -1;
    }

    /** A chapter whose title was filtered cannot be shown; the top bar says so. */
    public void showFilteredTitleTip() {
        topBar.show();
    }

    public void addBookToShelf() {
        setInBookShelf(this, true);
    }

    @Override
    public void prepareVoicePlayback() {
        Object reader = ReaderHolder.instance;
        if (reader instanceof ReaderController && ((ReaderController) reader).voicePlayManager != null) {
            ((ReaderController) reader).voicePlayManager.text = TextPageView.chapterText(getCurrentChapterIndex());
        }
    }

    public static BookInfo getBookInfo(LiteReaderActivity activity) {
        return activity.bookInfo;
    }

    public static BookInfo getCurrentBook(LiteReaderActivity activity) {
        return activity.bookInfo;
    }

    public static AdProvider getAdProvider(LiteReaderActivity activity) {
        return ConfigReader.getInstance(activity).adProvider;
    }

    public static TopBar getTopBar(LiteReaderActivity activity) {
        return activity.topBar;
    }

    public static View getTopBarView(LiteReaderActivity activity) {
        return activity.topBar.view;
    }

    public static Animation getTopBarAnimation(LiteReaderActivity activity) {
        return activity.topBarAnimation;
    }

    public static View getBottomView(LiteReaderActivity activity) {
        return activity.bottomView;
    }

    public static void setInBookShelf(LiteReaderActivity activity, boolean inShelf) {
        activity.inBookShelf = inShelf;
    }

    public static void refreshShelfViews(LiteReaderActivity activity) {
        updateShelfButton(activity);
    }

    public static void updateShelfButton(LiteReaderActivity activity) {
        activity.bottomView.setSelected(activity.inBookShelf);
    }

    public static void refreshNovel(LiteReaderActivity activity) {
        activity.refreshCatalog();
    }
}
