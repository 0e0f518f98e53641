/*
 * Serves as the single controller between a host app and an embedded book reader. Opening a book
 * clears and rebuilds the reader view's BookModel, queues catalog and last-page loads on
 * BookLookup's load queue, and later reports each opened chapter to the host intent and the ad
 * provider. Most getters read shared state: currentBook, readerView with its bookModel and
 * pageState, and the static ShiftPageViewController flags that pick between the shift-paging
 * controller and the plain page view. The constructor publishes this instance through ReaderHolder
 * and ConfigReader, and initViews must run before a book is opened. Colour profiles, page-turn
 * mode, pay results and the saved reading snapshot are kept here too, split between a lite mode
 * (ConfigReader mode 0) and the full mode.
 */
package reader.controller;

import app.reader.menu.settings.PayPanel;
import novel.sdk.core.config.ConfigReader;

import novel.reader.data.model.BookInfo;

import com.lanmelor.CatalogItem;

import com.lanmelor.ChapterList;

import com.lanmelor.MathUtils;

import com.lanmelor.BookLookup;

import com.lanmelor.AdUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.example.novelaarmerge.R;
import com.lanmelor.KeyBindingMap;
import com.lanmelor.ShiftPageViewController;
import com.lanmelor.EnumPreference;
import com.lanmelor.Argb;
import com.lanmelor.MenuController;
import com.lanmelor.BookTouchController;
import com.lanmelor.RangedIntPreference;
import com.lanmelor.PageView;
import com.lanmelor.PageView2;
import novel.core.page.core.page.PageBuilder;
import com.lanmelor.BitmapSource;
import com.lanmelor.RuntimeFlags;
import com.lanmelor.ReaderBannerManager;
import com.lanmelor.ViewStateListener;
import com.lanmelor.ThemeColor;
import com.lanmelor.BookModel;
import com.lanmelor.LibraryHolder;
import com.lanmelor.ChapterCacheTask;
import com.lanmelor.PageKey;
import com.lanmelor.ResourceSpec;
import com.lanmelor.OpenBookRunnable;
import com.lanmelor.BookInfoResult;
import com.lanmelor.HostBridge;
import com.lanmelor.TtsEventDispatcher;
import com.lanmelor.BookInfoTask;
import com.lanmelor.TtsConstants;
import com.lanmelor.IntPreference;
import com.lanmelor.AdTextItem;
import com.lanmelor.ThemeRefresher;
import com.lanmelor.LongPreference;
import com.lanmelor.AdProvider;
import com.lanmelor.ThemeColors;
import com.lanmelor.MenuTriggerHandler;
import com.lanmelor.PageTurnSettings;
import com.lanmelor.ActionMap;
import com.lanmelor.BooleanPreference;
import com.lanmelor.OnlineDownloadCallback;
import com.lanmelor.LoadOnlineChapterTask;
import com.lanmelor.BookLoadTask2;
import com.lanmelor.SaveTarget;
import com.lanmelor.RefreshRunnable;
import com.lanmelor.ThemeManager;
import com.lanmelor.OpenRequest;
import com.lanmelor.StringUtils3;
import com.lanmelor.ActionHandler;
import com.lanmelor.ReadingSnapshotBuilder;
import com.lanmelor.OpenOptions;
import com.lanmelor.SelectionHelper;
import com.lanmelor.AttachedViewManager;
import com.lanmelor.ChapterChecker;
import com.lanmelor.LoadBookCatalogTask;
import com.lanmelor.BuilderBase;
import com.lanmelor.ReaderHolder;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.HyperLinkTextManager;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.core.sqliteconfig.ZLSQLiteConfig;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONException;
import org.json.JSONObject;

import core.core.sdk.api.ReaderActivityBase;
import core.core.sdk.api.model.LoadType;
import core.core.sdk.api.model.PageTurnMode;
import core.core.sdk.api.model.ScreenProtectTime;
import core.core.sdk.api.pay.PayPreviewController;
import core.core.sdk.api.pay.PayPreviewView;

import novel.core.core.core.ReadingSnapshot;
import novel.core.core.model.BookHolder;
import engine.text.page.model.state.ChapterLoadState;
import novel.reader.model.book.type.BookFormat;
import novel.core.model.core.model.ImageFitOption;
import reader.core.view.text.page.PageCollection;
import engine.text.page.model.item.PageItem;
import novel.core.model.core.model.PageRange;
import reader.core.view.platform.android.library.AndroidLibraryHost;
import reader.engine.core.page.turn.ChapterPosition;

/**
 * Extends ActionMap, so the reader actions live in the inherited actions map, keyed by id. Tap
 * zones, the menu, themes and orientation all run through that map, and every lookup ends quietly
 * when an id has no handler.
 */
public final class ReaderController extends ActionMap {
    /**
     * Must be true before refreshPageView reopens a chapter and before buildSnapshot fills the
     * snapshot. While it is false, both do nothing or return an empty snapshot.
     */
    public boolean isBookOpen = false;
    /**
     * Set by the first openBookAsync call, so any later call leaves the book alone.
     */
    public boolean bookOpenStarted = false;
    public Book currentBook;

    /**
     * Cleared by parseCatalogResponse, and only after the response parses as JSON.
     */
    public boolean needsReload;
    public boolean pendingRefresh;
    /**
     * Filled by initOptions from a string resource. buildSnapshot uses it as the bookmark summary
     * for a book that is not free when no page text is found.
     */
    public String addBookmarkHint;
    /**
     * These three start empty and keep their last values when a catalog response cannot be parsed.
     */
    public String commentListUrl = "";
    public String commandUrl = "";
    public String commentCount = "";
    /** Whether chapter-end comments are on (AdUtils.shouldDisplayItem shows every item while they are off). */
    public boolean commentEnabled;
    /**
     * Holds the last profile that getCurrentProfile resolved. applyColorProfile sets it back to
     * null.
     */
    public ThemeColors profileStore;
    public VoicePlayManager voicePlayManager;
    public HyperLinkTextManager hyperLinkManager;
    public int pageSlots = 7;
    public SelectionHelper selectionHelper;

    public final BooleanPreference doubleTapOption;
    public final AdTextItem colorProfileOption;
    public final AdTextItem liteColorProfileOption;
    public final AdTextItem colorCachedProfile;
    public final AdTextItem liteColorCachedProfile;
    public final EnumPreference<ScreenProtectTime> screenProtectOption;
    public final IntPreference screenProtectTimeCache;
    public final LongPreference autoSwitchDayOption;
    public final LongPreference autoSwitchNightOption;
    public final IntPreference prefetchCountOption;
    public final BooleanPreference autoSwitchModeOption;
    public final RangedIntPreference scrollbarTypeOption;
    public final PageTurnSettings settingsHolder;
    public final TtsEventDispatcher ttsEventDispatcher;
    public final ThemeRefresher themeRefresher;
    public final KeyBindingMap keyBindings;
    public Context appContext;

    /**
     * The value -1 means no list item has been picked, which is the sentinel isSelectionNeeded
     * tests for.
     */
    public int lastSelectedIndex = -1;
    /**
     * Created by initViews and also used as pageView. openBook, openChapter and downloadChapter
     * read it without a null check, so initViews has to run first.
     */
    public BookTouchController readerView;
    /**
     * Built by initViews together with readerView, but it is never installed as pageView.
     */
    public BookTouchController secondaryMenu;
    public ChapterChecker pageNumberHolder;
    public ChapterLoader chapterLoader;
    /**
     * Declared volatile, so a holder written on a loader thread is visible to the thread that
     * reads it next.
     */
    public volatile BookHolder mainBookHolder;
    /** Lays out the pages of a chapter (BookLookup.loadChapterPages). */
    public final PageBuilder pageBuilder = new PageBuilder();
    /**
     * Every save goes to this target. openBookWithCallback replaces it for each book, and
     * buildSnapshot reads its default id and source.
     */
    public SaveTarget novelSession;
    public boolean chapterLoaded;
    /** Seconds per page while scrolling, as "%.2f" (set by ShiftPageViewController). */
    public String readVelocity;

    public BooleanPreference twoColumnOption;
    public RangedIntPreference columnSpacingOption;
    public RangedIntPreference leftMarginOption;
    public RangedIntPreference rightMarginOption;
    public RangedIntPreference topMarginOption;
    public RangedIntPreference bottomMarginOption;
    public RangedIntPreference footerHeightOption;
    public RangedIntPreference headerHeightOption;
    public String layoutMode;

    /**
     * The constructor publishes this instance before anything else is built, so static lookups
     * through ReaderHolder and ConfigReader already see it while the managers and preferences
     * below are created. Page layout preferences depend on display metrics, so they are built last
     * in initOptions.
     */
    public ReaderController(Context context) {
        new ArrayList<>();
        ReaderHolder.instance = this;
        // the reader manager hands the host's events, queries and pay results to the open reader
        novel.sdk.core.config.ConfigReader.getInstance(context).controller = this;
        this.selectionHelper = new SelectionHelper(this);
        // Only the application context is kept, so the controller holds no reference to the
        // activity that created it.
        this.appContext = context.getApplicationContext();
        this.voicePlayManager = new VoicePlayManager(this.appContext);
        this.hyperLinkManager = new HyperLinkTextManager(this.appContext);
        // Both stores get the application context before any preference object is constructed
        // below.
        ZLSQLiteConfig.init(this.appContext);
        AndroidLibraryHost.init(this.appContext);
        new BooleanPreference("LookNFeel", "AllowScreenBrightnessAdjustment", true);
        new AdTextItem("TextSearch", "Pattern", "");
        new BooleanPreference("KeysOptions", "UseSeparateBindings", false);
        this.doubleTapOption = new BooleanPreference("Options", "EnableDoubleTap", false);
        new BooleanPreference("Options", "NavigateAllWords", false);
        // The screen-protect time defaults to Minute2, and the cache next to it defaults to 0.
        this.screenProtectOption = new EnumPreference<>("Options", "ScreenProtectTime", ScreenProtectTime.Minute2);
        this.screenProtectTimeCache = new IntPreference("Options", "ScreenProtectTimeCache", 0);
        this.prefetchCountOption = new IntPreference("Options", "PrefetchNumber", 6);
        this.autoSwitchModeOption = new BooleanPreference("Options", "AutoSwitchMode", false);
        this.autoSwitchNightOption = new LongPreference("Options", "AutoSwitchNight", 84600000L);
        this.autoSwitchDayOption = new LongPreference("Options", "AutoSwitchDay", 21600000L);
        new EnumPreference<>("Options", "WordTappingAction", WordTappingAction.startSelecting);
        new ThemeColor("Colors", "ImageViewBackground", new Argb(255, 255, 255, 255));
        new EnumPreference<>("Options", "FitImagesToScreen", ImageFitOption.covers);
        new EnumPreference<>("Options", "ImageTappingAction", ImageTappingAction.openImageView);
        // The scrollbar type is limited to the range 0 to 3 and starts at 3.
        this.scrollbarTypeOption = new RangedIntPreference("Options", "ScrollbarType", 0, 3, 3);
        // Each of the four profile slots starts as "simple". The lite pair is used while
        // ConfigReader's mode is 0, and the plain pair in any other mode.
        this.colorProfileOption = new AdTextItem("Options", "ColorProfile", "simple");
        this.liteColorProfileOption = new AdTextItem("Options", "LiteColorProfile", "simple");
        this.colorCachedProfile = new AdTextItem("Options", "ColorCachedProfile", "simple");
        this.liteColorCachedProfile = new AdTextItem("Options", "LiteColorCachedProfile", "simple");
        this.settingsHolder = new PageTurnSettings();
        this.ttsEventDispatcher = new TtsEventDispatcher();
        this.themeRefresher = new ThemeRefresher();
        this.keyBindings = new KeyBindingMap("Keys");
        // Margins, spacing and the bookmark hint are built last because they need the display DPI,
        // the screen size and string resources from the library instance.
        initOptions();
    }

    /**
     * Swaps the book shown by readerView. The old model is cleared first and the new BookModel is
     * installed. Then, when an activity is present, the catalog load starts, the menu closes and
     * the last-page data is requested. When no activity is present, currentBook and the new empty
     * model are still set but nothing is loaded. Because the method is synchronized, two books
     * cannot interleave these steps.
     */
    public synchronized void openBook(Book book, OpenOptions options, boolean openFromStart, boolean skipAnim,
                                      OpenRequest request) {
        if (book == null) {
            return;
        }
        // Dropping the old model and touch state first stops a gesture that is still running from
        // acting on the previous book.
        readerView.setBookModel(null);
        readerView.clearTouchState();
        this.currentBook = book;
        String novelId = book.getNovelId();
        BookModel bookModel = new BookModel(novelId, "zh", book.getReadType());
        readerView.setBookModel(bookModel);
        AndroidLibraryHost host = (AndroidLibraryHost) ZLibrary.Instance();
        // Both loaders below need an activity context, so without a live reader activity the
        // method stops after the model swap.
        if (host == null || host.getCurrentActivity() == null) {
            return;
        }
        // The catalog load fills bookModel in the background. Its callbacks receive this same
        // BookModel instance, so they write to the model that readerView now shows.
        this.downloadChapters(host.getCurrentActivity(), book.getNovelId(), book, bookModel);
        hideMenu();
        // Runs after the catalog task is queued. For online books, downloadChapters cancels every
        // pending task first, and queuing the last-page task afterwards keeps it out of that
        // cancel.
        loadLastPageData(host.getCurrentActivity(), book.getNovelId(), book);
    }

    /**
     * Opens the book and then points novelSession at it, so later saves record this book's
     * position. The session is replaced even when openBook returned early for lack of an activity.
     * A null book leaves the current book and its session unchanged.
     */
    public void openBookWithCallback(Book book, OpenOptions options, Runnable runnable,
                                     DialogInterface.OnDismissListener onDismiss) {
        if (book != null) {
            openBook(book, options, false, false, null);
            this.novelSession = new SaveTarget(book.getNovelId(), book.getReadType());
        }
    }

    /**
     * Starts the OpenBookRunnable thread at most once, and only when currentBook is already set.
     * The menu is hidden on that first call whether or not a book exists.
     */
    public synchronized void openBookAsync(OpenRequest request) {
        if (!this.bookOpenStarted) {
            this.bookOpenStarted = true;
            if (this.currentBook != null) {
                new Thread(new OpenBookRunnable(this), "openBookRunnable").start();
            }
            hideMenu();
        }
    }

    /**
     * Moves the reader to chapterIndex at offset. It then builds a BookInfo for that chapter and
     * hands it to the host intent and the ad provider, records the position on currentBook, and
     * sets the bookmark key. An index outside the catalog, or a missing model or catalog, returns
     * after the page load and before any reporting. currentBook must be set, because it is
     * dereferenced without a check.
     */
    public void openChapter(int chapterIndex, String offset) {
        // With shift paging available, the view's stored position is updated first, so the shift
        // controller below loads the page the view already expects.
        if (ShiftPageViewController.isShiftAvailable()) {
            readerView.updatePosition(chapterIndex, offset);
        }
        ZLAndroidWidget widget = (ZLAndroidWidget) this.getViewWidget();
        String chapterName = null;
        ShiftPageViewController svc = null;
        if (widget != null) {
            svc = widget.getShiftViewController();
        }
        if (svc != null) {
            svc.loadPageAt(chapterIndex, offset);
        }
        BookModel bm = this.readerView.bookModel;
        if (bm == null) {
            return;
        }
        ChapterList dir = bm.bookDirectory;
        if (dir == null) {
            return;
        }
        // The range check guards getChapter and getProgress. For example, a catalog of 50 chapters
        // accepts only indexes 0 to 49.
        if (chapterIndex < 0 || chapterIndex >= dir.chapterList.size()) {
            return;
        }
        // The progress value is passed on unchanged as BookInfo.progress and feeds the page
        // progress worked out below.
        float progress = bm.getProgress(chapterIndex, offset);
        int encryptFlag = 0;
        CatalogItem ci = dir.getChapter(chapterIndex);
        if (ci != null) {
            chapterName = ci.chapterName;
            encryptFlag = ci.getEncrypt();
        }
        BookInfo bookInfo = this.currentBook.createBookInfo();
        bookInfo.chapterIndex = chapterIndex;
        bookInfo.chapterOffset = offset;
        bookInfo.progress = progress;
        bookInfo.chapterName = bookInfo.currentChapter = chapterName; // the host reads currentChapter/chapterId
        bookInfo.encryptFlag = encryptFlag;
        // pageProgress is computed from the fractional progress together with the chapter index,
        // and cid and chapterId are both set to the catalog id found at that index.
        bookInfo.pageProgress = MathUtils.computeProgress(progress, chapterIndex);
        bookInfo.cid = bookInfo.chapterId = MathUtils.getCidAt(bookInfo.chapterIndex);

        AndroidLibraryHost host = (AndroidLibraryHost) ZLibrary.Instance();
        if (host != null) {
            Activity activity = host.getCurrentActivity();
            if (activity != null) {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    String action = intent.getAction();
                    // The info is written only into intents that opened the reader with one of
                    // these two view actions. Each of them is turned into the plain view action,
                    // so the host later finds book_info under one action.
                    if ("com.baidu.searchbox.reader.action.VIEW_WITH_JSON".equals(action)
                            || "com.baidu.searchbox.reader.action.VIEW".equals(action)) {
                        intent.setAction("com.baidu.searchbox.reader.action.VIEW");
                        intent.putExtra("book_info", bookInfo);
                    }
                }
            }
        }
        // The book keeps the new position even when no activity or intent was found above.
        this.currentBook.setChapterIndex(chapterIndex);
        this.currentBook.setChapterOffset(offset);

        // The ad provider is optional, so no report is sent when none is configured.
        AdProvider adProvider = ConfigReader.get(this.appContext).adProvider;
        if (adProvider != null) {
            adProvider.reportBookInfo(bookInfo);
        }
        // The key combines read type, novel id, chapter index and an md5 of the chapter id. With
        // no catalog item, the md5 of an empty string is used instead.
        String key = ChapterCacheTask.buildKey(this.currentBook.getReadType(),
                this.currentBook.getNovelId(), chapterIndex,
                ChapterCacheTask.md5(ci != null ? ci.chapterId : ""));
        BookLookup.bookmarkName = key;
    }

    /**
     * Asks the ad provider whether the book's current chapter is an ad chapter. With no book or no
     * provider the answer is false.
     */
    public final boolean isChapterCached(Book book) {
        boolean cached = false;
        if (book == null) {
            return false;
        }
        AdProvider adProvider = ConfigReader.get(this.appContext).adProvider;
        if (adProvider != null) {
            String cid = MathUtils.getCidAt(book.getChapterIndex());
            if (!TextUtils.isEmpty(cid)) {
                // Catalog ids may be in the form prefix|id, and only the part after the first bar
                // is sent. For example, "7|1234" becomes "1234", while an id with no bar is sent
                // whole.
                String[] parts = cid.split("\\|");
                if (parts.length > 1) {
                    cid = parts[1];
                }
            }
            cached = adProvider.isChapterAd(book.getNovelId(), cid);
        }
        return cached;
    }

    /** The reader activity's page widget, or null while no reader is open. */
    public ZLAndroidWidget getWidget() {
        AndroidLibraryHost host = (AndroidLibraryHost) ZLibrary.Instance();
        return host == null ? null : host.getWidget();
    }

    /**
     * Writes the snapshot through the session's asynchronous save. sendPendingCommand stores the
     * same snapshot with the blocking saveState instead, and both do nothing before a session
     * exists.
     */
    public void saveReadingState() {
        SaveTarget session = this.novelSession;
        if (session != null) {
            session.saveStateAsync(this.buildSnapshot());
        }
    }

    /** Only a book read from pirated sites can switch to another site (the change-source menu). */
    public boolean canChangeSource() {
        return this.currentBook != null && this.currentBook.getPiratedWebsiteReadExp();
    }

    /** Runs the reader action a tap zone is bound to (no action: nothing happens). */
    public void dispatchTap(String actionId, int x, int y) {
        if (actionId == null) {
            return;
        }
        ActionHandler handler = this.actions.get(actionId);
        if (handler != null) {
            handler.run(x, y);
        }
    }

    /** Turns the page towards position with the widget's page-turn animation at the given speed. */
    public void turnPage(ChapterPosition position, reader.engine.core.page.turn.PageTurnMode mode, int speed) {
        BitmapSource widget = this.getViewWidget();
        if (widget instanceof ZLAndroidWidget) {
            ((ZLAndroidWidget) widget).animatePageTurn(position, mode, speed);
        }
    }

    /** Whether a refresh of the page is pending (the reader then repaints after a page turn). */
    public boolean needsRepaint() {
        return this.pendingRefresh;
    }

    /** Hides the reader's banner ad (reason 2: the host cleared it); the banner manager's hidden state is 3. */
    public void hideBannerAd(int reason) {
        ReaderBannerManager.getInstance().showAdView(3);
    }

    /** Saves the position on screen as the book's bookmark (isSamePosition then matches this page). */
    public void addBookmark() {
        this.saveReadingState();
    }

    public BookHolder mainBookHolder() {
        return this.mainBookHolder;
    }

    /** Whether a list selection is to be restored (an item was selected: lastSelectedIndex is set). */
    public boolean isSelectionNeeded() {
        return this.lastSelectedIndex != -1;
    }

    /** The widget that scrolls the pages. */
    public PageView2 getPageView() {
        BitmapSource widget = this.getViewWidget();
        return widget instanceof PageView2 ? (PageView2) widget : null;
    }

    /** Hides the open reader menu (the "menu_hide" action). */
    public void hideMenu() {
        ActionHandler handler = this.actions.get("menu_hide");
        if (handler != null) {
            handler.run();
        }
    }

    /**
     * Unlike saveReadingState, this uses the session's blocking save, so the state is stored by
     * the time the call returns.
     */
    public void sendPendingCommand() {
        SaveTarget session = this.novelSession;
        if (session != null) {
            session.saveState(this.buildSnapshot());
        }
    }

    /**
     * Returns null until readerView exists and has a BookModel, so callers must handle an empty
     * catalog.
     */
    public ChapterList getChapterList() {
        PageCollection view = this.readerView;
        if (view != null) {
            BookModel bm = view.bookModel;
            if (bm != null) {
                return bm.bookDirectory;
            }
        }
        return null;
    }

    /**
     * Reads through ReaderHolder.instance, which the most recently constructed controller set,
     * rather than through this object. The key is the catalog id at the page state's chapter
     * index, or an empty string when no controller or view exists.
     */
    @Override
    public String getCurrentChapterKey() {
        ReaderController host = (ReaderController) ReaderHolder.instance;
        if (host != null) {
            PageCollection view = host.readerView;
            if (view != null) {
                return MathUtils.getCidAt(view.pageState.index);
            }
        }
        return "";
    }

    /**
     * Describes the chapter the page state points at. It returns null for every missing step: no
     * view, book, model or catalog, an index out of range, or no catalog item.
     */
    public ResourceSpec getCurrentChapter() {
        PageCollection view = this.readerView;
        if (view == null || this.currentBook == null) {
            return null;
        }
        BookModel bm = view.bookModel;
        if (bm == null) {
            return null;
        }
        int chapterIndex = view.pageState.index;
        ChapterList dir = bm.bookDirectory;
        if (dir == null || chapterIndex < 0 || chapterIndex >= dir.chapterList.size()) {
            return null;
        }
        CatalogItem ci = dir.getChapter(chapterIndex);
        if (ci == null) {
            return null;
        }
        // The spec starts from the item's id, name and extra info with no third value, and
        // copyChapterRef then copies the rest of the chapter reference from the catalog item.
        ResourceSpec spec = new ResourceSpec(ci.chapterId, ci.chapterName, null, ci.extraInfo);
        AdUtils.copyChapterRef(spec, ci);
        return spec;
    }

    /**
     * Queues an immediate online load of one chapter's file. currentBook, the current view and
     * readerView must all be non-null here, and BookLookup must return a result queue, because
     * none of them is checked.
     */
    @Override
    public void downloadChapter(int chapterIndex) {
        Book book = this.currentBook;
        PageCollection view = this.getCurrentView();
        // The page-state index is read now and captured by ViewStateListener. A later page move
        // therefore does not change which view state the callback restores.
        int pos = this.readerView.pageState.index;
        BookInfoResult result = BookLookup.getLoadResult(this.appContext);
        // The file name uses cache code 3 for the chapter, and the task is given kind 2 together
        // with the view's model, so the loaded text goes into the shown book.
        LoadOnlineChapterTask task = new LoadOnlineChapterTask(this.appContext,
                ChapterCacheTask.buildChapterFileName(book.getNovelId(),
                        chapterIndex, book.getReadType(), 3),
                book, chapterIndex, 2, view.bookModel,
                new ViewStateListener(this, pos));
        result.submit(1, book.getNovelId(),
                LoadType.ONLINEIMMEDIATELY, task, false);
    }

    /**
     * Stores a chosen profile in the slots of the current mode. "defaultDark" is never cached, so
     * the cached slot keeps the last day profile that can be restored later. In full mode with
     * "gray", for example, the full cache and the full profile become gray, and the lite profile
     * takes the lite cache's value. With "defaultDark" both profiles become defaultDark and
     * neither cache changes. In lite mode only the lite pair is written.
     */
    public void applyColorProfile(String profileId) {
        if (!"defaultDark".equals(profileId)) {
            AdTextItem target;
            if (ConfigReader.getInstance(this.appContext).mode == 0) {
                target = this.liteColorCachedProfile;
            } else {
                target = this.colorCachedProfile;
            }
            target.setValue2(profileId);
        }
        // In full mode the lite profile follows along: it is dark when the choice is dark, and
        // otherwise it takes the lite mode's cached day profile.
        if (ConfigReader.getInstance(this.appContext).mode == 0) {
            this.liteColorProfileOption.setValue2(profileId);
        } else {
            this.colorProfileOption.setValue2(profileId);
            if ("defaultDark".equals(profileId)) {
                this.liteColorProfileOption.setValue2("defaultDark");
            } else {
                this.liteColorProfileOption.setValue2(this.liteColorCachedProfile.getValue());
            }
        }
        // The last resolved profile is dropped, and getCurrentProfile fills it again on its next
        // call.
        this.profileStore = null;
    }

    /**
     * Profiles are cached per name in ThemeColors.themes and created on first use. If the
     * cache map is null, a new instance is built on every call.
     */
    public ThemeColors getCurrentProfile() {
        ThemeColors profile;
        String profileName = this.getColorProfileName();
        HashMap<String, ThemeColors> cache = ThemeColors.themes;
        if (cache != null && cache.get(profileName) != null) {
            profile = cache.get(profileName);
        } else {
            profile = null;
        }
        if (profile == null) {
            profile = new ThemeColors(profileName);
            if (cache != null) {
                cache.put(profileName, profile);
            }
        }
        this.profileStore = profile;
        return profile;
    }

    /**
     * In lite mode (mode 0) the lite profile's name is used, and in any other mode the full
     * profile's name.
     */
    public String getColorProfileName() {
        String name = this.colorProfileOption.getValue();
        if (ConfigReader.getInstance(this.appContext).mode == 0) {
            name = this.liteColorProfileOption.getValue();
        }
        return name;
    }

    /** The theme's name that the pay pages ask for by name (ConfigReader.invoke "getReaderTheme"). */
    public String getReaderTheme() {
        return getColorProfileName();
    }

    /**
     * Returns the last non-dark profile cached for the current mode, which is the profile
     * applyCachedProfile and syncNightMode go back to.
     */
    public String getCurrentColorProfile() {
        AdTextItem option = ConfigReader.getInstance(this.appContext).mode == 0
                ? this.liteColorCachedProfile : this.colorCachedProfile;
        return option.getValue();
    }

    @Override
    public boolean isDefaultDarkTheme() {
        String name = this.getColorProfileName();
        return TextUtils.equals(name, "defaultDark");
    }

    @Override
    public void applyCachedProfile() {
        // This only acts while the theme mode's profile is "defaultDark", and restores that mode's
        // cached profile. The handler key equals its name; unknown names fall back to "simple".
        if (isDefaultDarkTheme()) {
            Object[] args;
            ActionHandler handler;
            String cached = getCurrentColorProfile();
            if ("parchment".equals(cached)) {
                args = new Object[]{"parchment"};
                handler = this.actions.get("parchment");
            } else if ("memory".equals(cached)) {
                args = new Object[]{"memory"};
                handler = this.actions.get("memory");
            } else if ("eye_friendly".equals(cached)) {
                args = new Object[]{"eye_friendly"};
                handler = this.actions.get("eye_friendly");
            } else if ("darkyellow".equals(cached)) {
                args = new Object[]{"darkyellow"};
                handler = this.actions.get("darkyellow");
            } else if ("gray".equals(cached)) {
                args = new Object[]{"gray"};
                handler = this.actions.get("gray");
            } else {
                args = new Object[]{"simple"};
                handler = this.actions.get("simple");
            }
            // A handler runs only if it exists and reports that it can run. The shift controller's
            // page is refreshed afterwards in either case, so the page shown matches the active
            // theme.
            if (handler != null && handler.canRun()) {
                handler.execute(args);
            }
            if (ShiftPageViewController.isShiftAvailable()) {
                ShiftPageViewController svc = AdUtils.getShiftController();
                if (svc != null) {
                    svc.refreshCurrentPage();
                }
            }
        }
    }

    /**
     * Runs the "night" action with "defaultDark", unless the full-mode profile is already
     * defaultDark. Only the full-mode profile is checked here, not the lite one.
     */
    @Override
    public void applyNightModeStyle() {
        if (!"defaultDark".equals(this.colorProfileOption.getValue())) {
            Object[] args = {"defaultDark"};
            ActionHandler handler = this.actions.get("night");
            if (handler != null && handler.canRun()) {
                handler.execute(args);
            }
            if (ShiftPageViewController.isShiftAvailable()) {
                ShiftPageViewController svc = AdUtils.getShiftController();
                if (svc != null) {
                    svc.refreshCurrentPage();
                }
            }
        }
    }

    /**
     * Makes the reader theme follow the ad provider's night flag. The style action runs first, and
     * then applyColorProfile records the resulting name. In night mode, "defaultDark" is stored
     * and the caches are left untouched. In day mode, the mode's cached profile is restored and
     * written back as the current profile. Nothing happens without an ad provider.
     */
    public void syncNightMode(Context context) {
        AdProvider adProvider = ConfigReader.get(context).adProvider;
        if (adProvider != null) {
            String profileId;
            if (adProvider.isNightMode()) {
                applyNightModeStyle();
                profileId = "defaultDark";
            } else {
                applyCachedProfile();
                profileId = getCurrentColorProfile();
            }
            // Records the name after the action has already restyled the page, so both profile
            // slots match what the page shows.
            applyColorProfile(profileId);
        }
    }

    @Override
    public void handleWebCommand(String url, String json) {
        AdUtils.handleWebCommand(url, json);
    }

    /**
     * Sends the widget into preparing for the given position. In shift mode, the book model's
     * cached models are cleared first, so the prepared pages are built again. Without an activity
     * or widget it does nothing.
     */
    @Override
    public void onAnimationChanged(int position) {
        AndroidLibraryHost host = (AndroidLibraryHost) ZLibrary.Instance();
        if (host == null || host.getCurrentActivity() == null) {
            return;
        }
        ZLAndroidWidget widget = host.getWidget();
        if (widget == null) {
            return;
        }
        if (ShiftPageViewController.isShiftAvailable()) {
            BookModel bm = this.getCurrentBookModel();
            if (bm != null) {
                bm.clearModels();
            }
        }
        widget.startPreparing(position);
    }

    /**
     * Handles the outcome of a chapter purchase. Statuses 1 and 3 count as unlocked and add the
     * chapter to the pay panel's page ids, a list that can take the same chapter more than once.
     * After the panel update, the chapter is reloaded for every status. Without an activity,
     * widget or pay panel, the call returns before any of this.
     */
    @Override
    public void onPayResult(int status, int chapterIndex) {
        AndroidLibraryHost host = (AndroidLibraryHost) ZLibrary.Instance();
        if (host == null || host.getCurrentActivity() == null) {
            return;
        }
        ZLAndroidWidget widget = host.getWidget();
        if (widget == null) {
            return;
        }
        PayPanel payPreviewController = widget.getPayPreviewController();
        if (payPreviewController == null) {
            return;
        }
        boolean unlocked = status == 3 || status == 1;
        // The list is created on first use, so the add below never meets a null list.
        if (payPreviewController.pageIds == null) {
            payPreviewController.pageIds = new ArrayList<>();
        }
        if (unlocked) {
            payPreviewController.pageIds.add(Integer.valueOf(chapterIndex));
        }
        View previewView;
        // Status 2 re-shows the pending preview, if there is one. Statuses 1 and 3 hide the
        // panel and refresh the pay view. Other statuses skip this block but still reach
        // the reload below.
        if (status != 1) {
            if (status == 2) {
                if (payPreviewController.payItem != null) {
                    payPreviewController.hide();
                    payPreviewController.show(payPreviewController.payItem);
                }
            } else if (status == 3) {
                payPreviewController.hide();
                previewView = payPreviewController.payView;
                if (previewView != null) {
                    previewView.invalidate();
                }
            }
        } else {
            payPreviewController.hide();
            previewView = payPreviewController.payView;
            if (previewView != null) {
                previewView.invalidate();
            }
        }
        // Without shift paging, the reload is a widget re-prepare at position 2 through
        // onAnimationChanged. With shift paging, the chapter is marked PREPARING, fetched again,
        // and loaded and jumped to from its start.
        boolean shiftAvailable = ShiftPageViewController.isShiftAvailable();
        ActionMap bridge = (ActionMap) ReaderHolder.instance;
        if (bridge != null) {
            if (!shiftAvailable) {
                bridge.onAnimationChanged(2);
            } else {
                ShiftPageViewController controller = ShiftPageViewController.getShiftViewController();
                if (controller != null) {
                    BookModel bookModel = AdUtils.getPageModel();
                    if (bookModel != null) {
                        // Marking the range as PREPARING before the download stops the shift view
                        // from drawing the locked preview that was cached for this chapter.
                        bookModel.setStyleRange(chapterIndex, 1, ChapterLoadState.PREPARING);
                    }
                    bridge.downloadChapter(chapterIndex);
                    // Position 0,0,0 is the chapter's start, so after a purchase the reader
                    // reopens the chapter from its first page.
                    String position = BookModel.formatPosition(0, 0, 0);
                    controller.loadPageAt(chapterIndex, position);
                    controller.updateCurrentChapter(chapterIndex, position);
                    controller.jumpToPage(chapterIndex, position);
                }
            }
        }
    }

    /**
     * Passes page changes to the key binding map, along with whether the user caused the change
     * and where it came from.
     */
    @Override
    public void onPageChanged(int pageIndex, boolean fromUser, String source) {
        KeyBindingMap bindings = this.keyBindings;
        if (bindings != null) {
            bindings.bind(pageIndex, fromUser, source);
        }
    }

    /**
     * Stores the new page-turn mode and adjusts the screen to it. Scroll mode forces portrait and,
     * outside debug builds, is saved as curl with config turn mode 2. Any other mode resets the
     * shift controller's pending load. The menu is refreshed in every case.
     */
    @Override
    public void onPageTurnModeChanged(PageTurnMode mode) {
        // The static shift flag is set before anything else, so the page getters that read
        // shiftSupported already follow the new mode during the rest of this call.
        ShiftPageViewController.shiftSupported = mode == PageTurnMode.shift;
        this.settingsHolder.pageTurnMode.setValue(mode);
        PageTurnMode scroll = PageTurnMode.scroll;
        // Outside debug builds the scroll choice is not kept: curl is stored, and turn mode 2 is
        // written to the config.
        if (mode == scroll && !ConfigReader.debug) {
            this.settingsHolder.pageTurnMode.setValue(PageTurnMode.curl);
            ConfigReader config = ConfigReader.get(this.appContext);
            config.setTurnMode(2);
        }
        if (mode == scroll) {
            ActionMap host = AdUtils.getReaderHost();
            FBReader reader = AdUtils.getFbReader();
            ZLibrary lib = ZLibrary.Instance();
            if (host != null && reader != null && lib != null) {
                ConfigReader config = ConfigReader.get(reader);
                String orientation = lib.getOrientationOption().getValue();
                // A landscape book is first turned to portrait. Outside lite mode (mode 0) the
                // config is also switched with applyMode(2).
                if ("landscape".equals(orientation)) {
                    Object[] args = new Object[0];
                    ActionHandler handler = host.actions.get("screenOrientationPortrait");
                    if (handler != null) {
                        handler.run(args);
                    }
                    if (config.mode != 0) {
                        config.applyMode(2);
                    }
                }
                // The portrait action also runs here for every orientation whenever the mode is
                // scroll and the host, reader and library are present.
                Object[] args = new Object[0];
                ActionHandler handler = host.actions.get("screenOrientationPortrait");
                if (handler != null) {
                    handler.run(args);
                }
            }
        } else {
            // Leaving scroll mode clears any load the shift controller still had pending.
            ShiftPageViewController svc = AdUtils.getShiftController();
            if (svc != null) {
                svc.resetLoadPending();
            }
        }
        // The menu refreshes whether or not the mode was changed above, so its page-turn controls
        // reflect the stored value.
        MenuController menu = AdUtils.getReaderMenuController();
        if (menu != null) {
            menu.scheduleRefresh();
        }
    }

    /**
     * Passes the orientation to the reader menu and lets a main menu view re-lay itself out. The
     * refresh is scheduled afterwards in both cases, and nothing happens when no menu exists.
     */
    @Override
    public void onOrientationChanged(boolean portrait) {
        MenuController menu = AdUtils.getReaderMenuController();
        if (menu == null) {
            return;
        }
        if (portrait) {
            menu.setOrientation("portrait");
            BMenuView mainMenu = menu.mainMenu;
            if (mainMenu != null && mainMenu instanceof MainMenuView) {
                ((MainMenuView) mainMenu).onOrientationChanged();
            }
        } else {
            menu.setOrientation("landscape");
            BMenuView mainMenu = menu.mainMenu;
            if (mainMenu != null && mainMenu instanceof MainMenuView) {
                ((MainMenuView) mainMenu).onOrientationChanged();
            }
        }
        menu.scheduleRefresh();
    }

    @Override
    public boolean useSystemBrightness() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.appContext);
        // The default is true, so the system brightness is used until a choice has been saved.
        return prefs.getBoolean("BDREADER_IS_SYS_BRIGHTNESS", true);
    }

    public void setSystemBrightness(boolean useSystem) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.appContext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("BDREADER_IS_SYS_BRIGHTNESS", useSystem);
        // apply() writes the value in the background. A read through useSystemBrightness right
        // after the call still sees the new value, because apply updates the in-memory preferences
        // at once.
        editor.apply();
    }

    /**
     * Asks the full reader activity first and the lite reader second. It returns false when
     * neither exists.
     */
    @Override
    public boolean isFullScreen() {
        AndroidLibraryHost host = (AndroidLibraryHost) ZLibrary.Instance();
        if (host == null) {
            return false;
        }
        ReaderActivityBase activity = host.getCurrentActivity();
        if (activity instanceof FBReader) {
            return ((FBReader) activity).isFullScreen();
        }
        LiteReaderActivity liteActivity = host.getLiteReaderActivity();
        if (liteActivity != null) {
            return liteActivity.isFullScreen();
        }
        return false;
    }

    /**
     * This is true only when the layout value equals "all_screen". A null value, an empty value or
     * "right_to_left" all give false.
     */
    @Override
    public boolean isAllScreenLayout() {
        String layout = this.settingsHolder.layoutOption.getValue();
        return layout != null && !layout.equals("") && !layout.equals("right_to_left")
                && layout.equals("all_screen");
    }

    @Override
    public boolean isAppDebuggable() {
        return RuntimeFlags.debuggable;
    }

    @Override
    public boolean isPageLoaded() {
        FBReader reader = AdUtils.getFbReader();
        // The reader counts as loaded only when that view is visible and has at least one child.
        return reader != null && reader.getReaderLayout() != null
                && reader.getReaderLayout().getVisibility() == View.VISIBLE
                && reader.getReaderLayout().getChildCount() > 0;
    }

    public void onReaderResume() {
    }

    public void onReaderStop() {
    }

    /**
     * Starts loading the book's catalog on BookLookup's queue. It does nothing when the novel id
     * is empty, or the book, its read type or the model is missing, or no queue exists.
     */
    public void downloadChapters(Context context, String novelId, Book book, BookModel bookModel) {
        if (TextUtils.isEmpty(novelId) || book == null
                || book.getReadType() == null || bookModel == null) {
            return;
        }
        // Routing depends on enum ordinals, so reordering BookFormat constants changes which loader
        // a book gets. Ordinals 0, 2, 3 and 4 load the online catalog, ordinal 1 loads offline,
        // and any other ordinal loads nothing.
        switch (book.getReadType().ordinal()) {
            case 2:
            case 3:
            case 4:
            case 0: {
                BookInfoResult result = BookLookup.getLoadResult(context);
                if (result != null) {
                    // Any load still queued on this result is cancelled before the catalog task is
                    // added, so a previous book's tasks do not fill the new model.
                    result.cancelAll();
                    LoadBookCatalogTask task = new LoadBookCatalogTask(context,
                            ChapterCacheTask.buildCacheName(novelId, book.getReadType(), 3, true),
                            book, bookModel,
                            new OnlineDownloadCallback(this, book, bookModel, result));
                    result.submit(1, novelId, LoadType.ONLINEIMMEDIATELY, task, false);
                }
                break;
            }
            case 1: {
                BookInfoResult result = BookLookup.getLoadResult(context);
                if (result != null) {
                    // The flag passed to the offline loader is true only for the novel id "-1".
                    // The offline branch cancels no pending tasks.
                    boolean allowUnpaid = TextUtils.equals(novelId, "-1");
                    BookLoadTask2 task = new BookLoadTask2(context,
                            ChapterCacheTask.buildCacheName(novelId, book.getReadType(), 2, true),
                            book, bookModel, allowUnpaid,
                            new DownloadCallback(this, context, book, bookModel));
                    result.submit(1, novelId, LoadType.OFFLINEIMMEDIATELY, task, false);
                }
                break;
            }
        }
    }

    /**
     * Creates the two touch controllers only once, so calling it again keeps the existing views
     * and their book model.
     */
    public void initViews() {
        if (this.readerView == null) {
            this.readerView = new BookTouchController(this);
        }
        if (this.secondaryMenu == null) {
            this.secondaryMenu = new BookTouchController(this);
        }
        // readerView becomes the inherited pageView, which getCurrentView, isSamePosition and
        // getCurrentPageNumber read.
        if (this.readerView != null) {
            this.pageView = this.readerView;
            this.hideMenu();
        }
    }

    /**
     * Both this and setChapterOffset pass the position to readerView only, and do nothing before
     * initViews.
     */
    public void notifyChapterChanged(int chapterIndex, String offset) {
        if (this.readerView != null) {
            this.readerView.notifyChapter(chapterIndex, offset);
        }
    }

    /**
     * Resets whatever view is installed as pageView. The controller's own fields stay as they are.
     */
    public void releaseResources() {
        PageCollection view = this.getCurrentView();
        if (view != null) {
            view.reset();
        }
    }

    public void setChapterOffset(int chapterIndex, String offset) {
        if (this.readerView != null) {
            this.readerView.applyChapterOffset(chapterIndex, offset);
        }
    }

    /**
     * Builds the page-layout preferences from the display metrics and dimension resources. Each
     * margin may range from 0 to twice its resource size and starts at that size. The header is
     * the one exception: it is capped at twice 28dp and starts at 34dp.
     */
    public final void initOptions() {
        ZLibrary app = (ZLibrary) LibraryHolder.mInstance;
        int dpi = app.getDisplayDPI();
        int width = app.getPixelWidth();
        int height = app.getPixelHeight();
        // Base spacing is the smaller of dpi/5 and the shorter screen side divided by 30. For
        // example, 480 dpi on a 1080×2340 screen gives min(96, 36) = 36, so column spacing starts
        // at 108 within the range 0 to 300.
        int baseSpacing = Math.min(dpi / 5, Math.min(width, height) / 30);
        this.twoColumnOption = new BooleanPreference("Options", "TwoColumnView", false);
        this.columnSpacingOption = new RangedIntPreference("Options", "SpaceBetweenColumns",
                0, 300, baseSpacing * 3);
        this.leftMarginOption = new RangedIntPreference("Options", "LeftMargin",
                0, app.getDimensionPixelSize(R.dimen.dimen_20dp) * 2,
                app.getDimensionPixelSize(R.dimen.dimen_20dp));
        this.rightMarginOption = new RangedIntPreference("Options", "RightMargin",
                0, app.getDimensionPixelSize(R.dimen.dimen_20dp) * 2,
                app.getDimensionPixelSize(R.dimen.dimen_20dp));
        this.topMarginOption = new RangedIntPreference("Options", "TopMargin",
                0, app.getDimensionPixelSize(R.dimen.dimen_12dp) * 2,
                app.getDimensionPixelSize(R.dimen.dimen_12dp));
        this.bottomMarginOption = new RangedIntPreference("Options", "BottomMargin",
                0, app.getDimensionPixelSize(R.dimen.dimen_7dp) * 2,
                app.getDimensionPixelSize(R.dimen.dimen_7dp));
        this.footerHeightOption = new RangedIntPreference("Options", "FooterHeight",
                0, app.getDimensionPixelSize(R.dimen.dimen_24dp) * 2,
                app.getDimensionPixelSize(R.dimen.dimen_24dp));
        this.headerHeightOption = new RangedIntPreference("Options", "HeaderHeight",
                0, app.getDimensionPixelSize(R.dimen.dimen_28dp) * 2,
                app.getDimensionPixelSize(R.dimen.dimen_34dp));
        // The hint is read once here and later used by buildSnapshot for books that are not free.
        this.addBookmarkHint = app.getResourceString(R.string.bdreader_add_bookmark_not_pay);
    }

    @Override
    public PageTurnMode getPageTurnMode() {
        return this.settingsHolder.pageTurnMode.getValue();
    }

    /**
     * Touches go to the reader widget when it exists. Without it, false is returned and the event
     * is left unconsumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ZLAndroidWidget widget = AdUtils.getReaderWidget();
        if (widget != null) {
            return widget.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public void onViewAttached(View anchor, String style) {
        AttachedViewManager.getInstance().attach(anchor, style);
    }

    @Override
    public void showPopupView(View anchor, String style) {
        ReaderBannerManager.getInstance().init(anchor, style);
    }

    /**
     * Values are looked up through AdUtils' bridge by key, with no caching here.
     */
    @Override
    public String getConfigValue(String key) {
        return AdUtils.getBridgeValue(key);
    }

    /**
     * Returns the chapter title for the page being read. The lite reader supplies its own chapter
     * index, and otherwise getCurrentPageNumber is used, with a negative result giving "". It also
     * returns "" when no page model exists.
     */
    @Override
    public String getPageText() {
        BookModel bm = AdUtils.getPageModel();
        if (bm == null) {
            return "";
        }
        LiteReaderActivity liteActivity = AdUtils.getLiteReaderActivity();
        int chapterIndex;
        if (liteActivity == null) {
            chapterIndex = this.getCurrentPageNumber();
            if (chapterIndex < 0) {
                return "";
            }
        } else {
            chapterIndex = liteActivity.getCurrentChapterIndex();
        }
        return bm.getChapterTitle(chapterIndex);
    }

    /**
     * Counts the voice as active while it plays, blocks or pauses. isVoiceBusy below is wider and
     * counts any state other than STOP.
     */
    @Override
    public boolean isVoiceActive() {
        VoicePlayManager vpm = this.voicePlayManager;
        return vpm != null && (vpm.getPlayState() == VoicePlayManager.PlayState.PLAYING
                || vpm.getPlayState() == VoicePlayManager.PlayState.BLOCK
                || vpm.getPlayState() == VoicePlayManager.PlayState.PAUSE);
    }

    @Override
    public boolean isPayPreviewShowing() {
        PayPanel controller = AdUtils.getPayPreviewController();
        if (controller != null) {
            return controller.isShowing();
        }
        return false;
    }

    public boolean isVoiceBusy() {
        VoicePlayManager vpm = this.voicePlayManager;
        return vpm != null && vpm.getPlayState() != VoicePlayManager.PlayState.STOP;
    }

    @Override
    public void notifyVoiceStateChanged() {
        // Voice state is refreshed directly on the main thread. From any other thread a
        // RefreshRunnable is posted to the main looper, so the refresh still runs on the UI
        // thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            VoicePlayManager vpm = this.voicePlayManager;
            if (vpm != null) {
                vpm.refreshState();
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new RefreshRunnable(this));
        }
    }

    /**
     * Casts pageView, so this returns null before initViews and throws if another view type has
     * been installed as pageView.
     */
    public BookTouchController getCurrentView() {
        return (BookTouchController) this.pageView;
    }

    /**
     * Returns the current profile's text colour as an int. Like getPageColor, it resolves the
     * profile again on every call.
     */
    public int getCurrentPageId() {
        return this.getCurrentProfile().text.getValue().toColorInt();
    }

    @Override
    public int getPageColor() {
        return this.getCurrentProfile().background.getValue().toColorInt();
    }

    /**
     * With shift paging, this and getNextPageInfo ask the full reader activity. Otherwise they ask
     * readerView, but only while it is active. Every other case gives null.
     */
    public PageKey getPageInfo() {
        if (ShiftPageViewController.shiftSupported) {
            FBReader reader = this.getFbReader();
            if (reader != null) {
                return reader.getCurrentPageKey();
            }
        } else {
            PageCollection view = this.readerView;
            if (view != null && view.isActive()) {
                return this.readerView.getCurrentPageKey();
            }
        }
        return null;
    }

    public PageKey getNextPageInfo() {
        if (ShiftPageViewController.shiftSupported) {
            FBReader reader = this.getFbReader();
            if (reader != null) {
                return reader.getNextPageKey();
            }
        } else {
            PageCollection view = this.readerView;
            if (view != null && view.isActive()) {
                return this.readerView.getNextPageKey();
            }
        }
        return null;
    }

    /**
     * The last page is the end of the lite reader's page range, which is null without a lite
     * activity or range.
     */
    public PageKey getLastPageInfo() {
        LiteReaderActivity activity = AdUtils.getLiteReaderActivity();
        if (activity != null) {
            PageRange range = activity.getPageRange();
            if (range != null) {
                return range.end;
            }
        }
        return null;
    }

    /**
     * Tells whether the saved bookmark covers the page on screen. The range's start and end are
     * turned into keys of the form chapterId:page:offset, such as "c12:3:40", and compared by the
     * session together with the chapter index. It is false without a page range or a session.
     */
    public boolean isSamePosition() {
        PageView current = this.pageView;
        int chapterIndex;
        PageKey start;
        PageKey end;
        if (current != null && current instanceof PageCollection) {
            PageCollection pc = (PageCollection) current;
            chapterIndex = pc.pageState.index;
            start = pc.getPageRange().start;
            end = pc.getPageRange().end;
        } else {
            start = null;
            chapterIndex = 0;
            end = null;
        }
        if (start == null || end == null) {
            return false;
        }
        String startKey = start.getChapterId() + ":" + start.page + ":" + start.offset;
        String endKey = end.getChapterId() + ":" + end.page + ":" + end.offset;
        SaveTarget session = this.novelSession;
        if (session != null) {
            return session.matchesPosition(chapterIndex, startKey, endKey);
        }
        return false;
    }

    @Override
    public void turnPageForward() {
        // Without shift paging, this always refreshes. With it, the shift controller's visible page
        // is refreshed instead.
        if (!ShiftPageViewController.isShiftAvailable() || !ShiftPageViewController.shiftSupported) {
            this.refreshPageView();
            return;
        }
        ZLAndroidWidget widget = (ZLAndroidWidget) this.getViewWidget();
        if (widget != null) {
            ShiftPageViewController svc = widget.getShiftViewController();
            if (svc != null) {
                svc.refreshCurrentPage();
                return;
            }
        }
        this.refreshPageView();
    }

    /**
     * This mirrors the forward case: it reopens the chapter through refreshPageView unless shift
     * paging is both available and supported, and then only the shift controller's page is
     * refreshed.
     */
    public void turnPageBackward() {
        if (!ShiftPageViewController.isShiftAvailable() || !ShiftPageViewController.shiftSupported) {
            this.refreshPageView();
            return;
        }
        ZLAndroidWidget widget = (ZLAndroidWidget) this.getViewWidget();
        if (widget != null) {
            ShiftPageViewController svc = widget.getShiftViewController();
            if (svc != null) {
                svc.refreshCurrentPage();
                return;
            }
        }
        this.refreshPageView();
    }

    /**
     * The shift path asks the full reader activity. The page-view path checks whether readerView,
     * while active, can move to the next page. Every other case is false.
     */
    public boolean canGoNext() {
        if (ShiftPageViewController.shiftSupported) {
            FBReader reader = this.getFbReader();
            if (reader != null) {
                return reader.canGoNext();
            }
        } else {
            PageCollection view = this.readerView;
            if (view != null && view.isActive()) {
                return this.readerView.canMove(ChapterPosition.next);
            }
        }
        return false;
    }

    /**
     * In the page-view path this checks whether the active readerView can move to the previous
     * page.
     */
    public boolean canGoToBookmark() {
        if (ShiftPageViewController.shiftSupported) {
            FBReader reader = this.getFbReader();
            if (reader != null) {
                return reader.canGoToBookmark();
            }
        } else {
            PageCollection view = this.readerView;
            if (view != null && view.isActive()) {
                return this.readerView.canMove(ChapterPosition.previous);
            }
        }
        return false;
    }

    /**
     * With shift paging the reader activity decides. Otherwise a page counts as ready exactly when
     * readerView is active.
     */
    public boolean isPageReady() {
        if (ShiftPageViewController.shiftSupported) {
            FBReader reader = this.getFbReader();
            if (reader != null) {
                return reader.isPageReady();
            }
        } else {
            PageCollection view = this.readerView;
            if (view != null) {
                return view.isActive();
            }
        }
        return false;
    }

    /**
     * When shift paging is available, only the shift controller's index is used, and only if shift
     * is also supported. Otherwise the result is 0 and pageView is never consulted. Without shift
     * paging the page view's current index is returned, with 0 when no view exists.
     */
    @Override
    public int getCurrentPageNumber() {
        ZLAndroidWidget widget;
        ShiftPageViewController svc;
        if (ShiftPageViewController.isShiftAvailable()) {
            widget = (ZLAndroidWidget) this.getViewWidget();
            if (widget != null) {
                svc = widget.getShiftViewController();
                if (svc != null && ShiftPageViewController.shiftSupported) {
                    return svc.getCurrentPageIndex();
                }
            }
        } else {
            PageView view = this.pageView;
            if (view != null) {
                return view.getPageIndex(ChapterPosition.current);
            }
        }
        return 0;
    }

    /**
     * Reopens the current chapter at the view's own position key, which also redoes openChapter's
     * reporting. It acts only while a book is open.
     */
    public void refreshPageView() {
        PageCollection view = this.readerView;
        if (view != null && this.currentBook != null && this.isBookOpen) {
            this.openChapter(view.pageState.index, this.readerView.getPositionKey());
        }
    }

    @Override
    public BookModel getCurrentBookModel() {
        PageCollection view = this.readerView;
        if (view != null) {
            return view.bookModel;
        }
        return null;
    }

    /**
     * Refreshes the reader only when the current activity is the full reader. A lite reader
     * activity is left as it is.
     */
    public void getCurrentChapterInfo() {
        AndroidLibraryHost host = (AndroidLibraryHost) ZLibrary.Instance();
        if (host == null || host.getCurrentActivity() == null) {
            return;
        }
        ReaderActivityBase activity = host.getCurrentActivity();
        FBReader reader = null;
        if (activity instanceof FBReader) {
            reader = (FBReader) activity;
        }
        if (reader != null) {
            reader.refreshReader();
        }
    }

    /**
     * Builds a one-field JSON string. An empty or null key gives "{}", and so does a null value,
     * because org.json removes a key whose value is null. For example, ("a", "b") gives {"a":"b"}.
     */
    public final String buildJsonParam(String key, String value) {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(key)) {
                json.put(key, value);
            }
        } catch (Exception ignored) {
        }
        return json.toString();
    }

    /**
     * Reports the tts library check as step 1 with code "0". The info text is passed through
     * unchanged.
     */
    public final String buildTtsCheckJson(String info) {
        JSONObject json = new JSONObject();
        try {
            json.put("module", TtsConstants.MODULE_NAME);
            json.put("code", "0");
            json.put("step", "1");
            json.put("step_name", "check tts libs");
            json.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final FBReader getFbReader() {
        AndroidLibraryHost host = (AndroidLibraryHost) ZLibrary.Instance();
        if (host != null && host.getCurrentActivity() instanceof FBReader) {
            return (FBReader) host.getCurrentActivity();
        }
        return null;
    }

    /**
     * Requests the last-page data for the book with cache code 5. The result goes to
     * MenuTriggerHandler, and nothing is queued without a novel id, a book or a load queue.
     */
    public void loadLastPageData(Context context, String novelId, Book book) {
        if (TextUtils.isEmpty(novelId) || book == null) {
            return;
        }
        BookInfoResult result = BookLookup.getLoadResult(context);
        if (result == null) {
            return;
        }
        BookInfoTask task = new BookInfoTask(context,
                ChapterCacheTask.buildCacheName(novelId, book.getReadType(), 5, true),
                book, new MenuTriggerHandler(this));
        result.submit(1, novelId, LoadType.LAST_PAGE_DATA, task, true);
    }

    /**
     * Stores the comment URLs and count from a catalog reply. optString gives "" for any missing
     * key, and malformed JSON leaves every field as it was.
     */
    public void parseCatalogResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            this.commentListUrl = json.optString("list_url");
            this.commandUrl = json.optString("command_url");
            this.commentCount = json.optString("comment_count");
            // Cleared only after all three fields have been read, so a failed parse keeps the
            // reload request pending.
            this.needsReload = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the snapshot that the session saves. It holds the chapter title, the date, the
     * chapter index, the position key, the progress text and a short summary of the visible text.
     * When no book is open, the builder is built with nothing set.
     */
    public ReadingSnapshot buildSnapshot() {
        ReadingSnapshotBuilder builder = ReadingSnapshot.newBuilder();
        PageCollection view = this.readerView;
        if (view != null && this.currentBook != null && this.isBookOpen) {
            int chapterIndex = view.pageState.index;
            String position = this.readerView.getPositionKey();
            Date now = new Date();
            String timeStr;
            String sliceText = null;
            // The date is formatted as yyyy-MM-dd in the default locale, with one retry. If both
            // attempts fail, timeStr stays null and the null check further down throws.
            try {
                timeStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now);
            } catch (Exception e) {
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                timeStr = null;
                try {
                    timeStr = format.format(now);
                } catch (Exception e1) {
                }
            }
            PageCollection current = this.readerView;
            String chapterTitle = "";
            if (current != null) {
                String rawSnippet = "";
                // The loop runs over a clone of the item list, so changes made to the live page
                // items during the loop do not affect it.
                for (PageItem item : (ArrayList<PageItem>) current.pageState.items.clone()) {
                    rawSnippet = StringUtils3.newBuilder(rawSnippet)
                            .append(item.content.textAt(item.offset)).toString();
                }
                // Every occurrence of the text "null" is removed before the length is taken.
                String snippetText = rawSnippet.replace("null", "");
                // The substring below works out to substring(0, min(80, length)). For example, 200
                // characters keep the first 80, and 30 characters keep all 30.
                int textLen = snippetText.length();
                // keep at most the first 80 characters of the visible text
                sliceText = snippetText.substring(Math.max(0, Math.min(0, textLen)), Math.min(Math.max(0, 80), textLen));
            }

            // A page with no text in a book whose free flag is "0" gets the bookmark hint as its
            // summary.
            if (TextUtils.isEmpty(sliceText) && TextUtils.equals(this.currentBook.getFree(), "0")
                    && this.addBookmarkHint != null) {
                sliceText = this.addBookmarkHint;
            }

            BookModel bm = this.readerView.bookModel;
            ChapterList dir;
            String statusText;
            if (bm != null && (dir = bm.bookDirectory) != null && chapterIndex >= 0
                    && chapterIndex < dir.chapterList.size()) {
                // The progress becomes a percentage with at most one decimal. For example, 0.4567
                // becomes "45.7%" and 0 becomes "0%". Outside the catalog range the text stays
                // empty.
                double percent = bm.getProgress(chapterIndex, position) * 100.0;
                statusText = new DecimalFormat("#.#").format(percent) + "%";
                CatalogItem chapter = dir.getChapter(chapterIndex);
                if (chapter != null) {
                    chapterTitle = chapter.chapterName;
                    int pageType = chapter.pageType;
                    // chapters of type 2 and 3 have been taken off the shelf
                    if (pageType == 2 || pageType == 3) {
                        sliceText = "已下架";
                    }
                }
            } else {
                statusText = "";
            }

            // Calling getClass() on a null reference throws NullPointerException, so each of these
            // calls requires its field to be non-null before it is stored.
            chapterTitle.getClass();
            // Each stored field sets its presence bits: 4 for the name, then 1 and 32 along with
            // the date and index, then 64, 2 and 8. A full snapshot therefore ends at 111.
            builder.presenceBits |= 4;
            builder.chapterName = chapterTitle;
            timeStr.getClass();
            int existingBits = builder.presenceBits;
            builder.date = timeStr;
            builder.presenceBits = existingBits | 33;
            builder.chapterIndex = chapterIndex;
            // A position equal to the session's default novel id is replaced by its default
            // source. novelSession must exist whenever a book is open.
            if (position != null && position.equals(this.novelSession.defaultNovelId)) {
                position = this.novelSession.defaultSource;
            }
            position.getClass();
            builder.presenceBits |= 64;
            builder.position = position;
            statusText.getClass();
            builder.presenceBits |= 2;
            builder.progress = statusText;
            sliceText.getClass();
            builder.presenceBits |= 8;
            builder.summary = sliceText;
        }
        // initState -1 means the snapshot has not been checked yet, so it is marked 1 and
        // returned. A state of 1 is returned as is, and any other state is thrown as a wrapped
        // request.
        ReadingSnapshot snapshot = builder.buildPartial();
        byte state = snapshot.initState;
        if (state != -1) {
            if (state == 1) {
                return snapshot;
            }
            throw BuilderBase.wrapRequest(snapshot);
        }
        snapshot.initState = 1;
        return snapshot;
    }

    /**
     * True only for organized online books. Both this and isLocalTxtBook are false when no book is
     * open.
     */
    public boolean isOnlineBook() {
        Book book = this.currentBook;
        return book != null
                && book.getReadType() == BookFormat.ORGANIZED_ONLINE;
    }

    public boolean isLocalTxtBook() {
        Book book = this.currentBook;
        return book != null && book.getReadType() == BookFormat.LOCAL_TXT;
    }
}
